/*
 * Each entry pairs a nullable GiftBean with a count that starts at 0; data, its list and each gift
 * may all be null.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The gifts a user has received: each gift and how many. */
class PersonalGiftBean : BaseBean() {
    var data: Data? = null

    class Data : Serializable {
        val list: List<ListBean>? = null

        class ListBean : Serializable {
            val gift: GiftBean? = null
            val count: Int = 0
        }
    }
}
