/*
 * Each active entry wraps a nullable UserBean in ListBean, and data and its list may also be null,
 * so every level needs a check.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The users active now, shown at the top of the messages tab. */
class MessageActiveBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        val list: List<ListBean>? = null

        class ListBean : Serializable {
            val user: UserBean? = null
        }
    }
}
