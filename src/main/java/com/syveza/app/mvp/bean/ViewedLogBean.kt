/*
 * Wraps a paged list of profile views; each entry pairs the viewing user with a view count and the
 * last update time.
 */
package com.syveza.app.mvp.bean

import app.syveza.core.DateFormatter

class ViewedLogBean : BaseBean() {
    val data: DataBean? = null
    class DataBean {
        val hasMore: Boolean = false
        val list: List<ListBean>? = null

        class ListBean {
            val user: UserBean? = null
            val updatedAt: String? = null
            val count: Int = 0
            /**
             * Formats updatedAt on every read.
             */
            val updatedTime: String
                get() = DateFormatter.getInstance().formatDateTime(updatedAt)
        }
    }
}
