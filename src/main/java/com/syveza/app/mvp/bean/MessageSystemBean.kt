/*
 * Wraps the latest system message, its unread count and a customer-service flag.
 */
package com.syveza.app.mvp.bean

import app.syveza.core.DateFormatter

class MessageSystemBean : BaseBean(){
    var data: DataBean? = null
        private set

    class DataBean {
        var systemMessage: SystemMessageBean? = null
            private set
        val showCustomerService = false

        class SystemMessageBean {
            var content: String? = null
                private set
            var updatedAt: String? = null
                private set
            val unreadCount = 0
            /**
             * Computed on every read by passing updatedAt to the shared DateFormatter instance.
             * Nothing is cached.
             */
            val updateTime: String
                get() = DateFormatter.getInstance().formatDateTime(updatedAt)
        }
    }
}
