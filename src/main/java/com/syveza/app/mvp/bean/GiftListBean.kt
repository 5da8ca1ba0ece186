/*
 * The gift-list response: gold is the user's balance, and each list entry mirrors GiftBean's
 * fields.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The gift list, with the user's gold. */
class GiftListBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var gold: Long = 0
        /**
         * Both the list and each entry in it may be null, so callers skip null entries.
         */
        var list: MutableList<ListDTO?>? = null

        class ListDTO : Serializable {
            var id: Int = 0
            var name: String? = null
            var icon: String? = null
            var value: Int = 0
            var animateType: Int = 0
            var animateResource: String? = null
        }
    }
}
