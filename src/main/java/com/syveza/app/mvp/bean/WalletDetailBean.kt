/*
 * Wraps a paged wallet history: diamond income and commission totals plus entries with amount,
 * title, description and creation time.
 */
package com.syveza.app.mvp.bean

import app.syveza.core.DateFormatter

class WalletDetailBean : BaseBean() {
    val data: DataBean? = null

    class DataBean {
        val incomeDiamond: Double = 0.toDouble()
        val commissionDiamond: Double = 0.toDouble()
        val hasMore: Boolean = false
        val list: List<ListBean>? = null

        class ListBean {
            val amount: Double = 0.toDouble()
            val createdAt: String? = null
            val title: String? = null
            val desc: String? = null
            /**
             * Formats createdAt through the shared DateFormatter on every read.
             */
            val createdTime: String?
                get() = DateFormatter.getInstance().formatDateTime(createdAt)
        }
    }
}
