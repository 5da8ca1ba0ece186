/*
 * Payment response whose data holds the payment id, the channel names and a nested DataBean.
 * matchGoogleWebPay classifies a channel pair.
 */
package com.syveza.app.mvp.bean

import android.text.TextUtils

class PayBean : BaseBean() {
    var data: DataBeanX? = null
        private set

    /**
     * Every field here and in DataBean has a private setter, so other code can only read them.
     */
    class DataBeanX {
        var paymentId: Long = 0
            private set

        private var channel: String? = null

        private var outTradeNo: String? = null

        var type: String? = null
            private set

        var data: DataBean? = null
            private set

        var channelName: String? = null
            private set

        var subChannelName: String? = null
            private set

        class DataBean {
            var miniprogramType = 0
                private set

            var path: String? = null
                private set

            var payInfo: String? = null
                private set

            var userName: String? = null
                private set
        }
    }

    companion object {
        /**
         * 判断是否是GOOGLEPAY支付
         *
         * @param channelName     channelName
         * @param subChannelName subChannelName
         */
        fun matchGoogleWebPay(channelName: String?, subChannelName: String?): Boolean {
            // Needs the payermax_ prefix and an exact, case-sensitive GOOGLEPAY sub-channel. For
            // example, ("payermax_card", "GOOGLEPAY") gives true, while a null channel or
            // "googlepay" gives false.
            return channelName != null && channelName.startsWith("payermax_") &&
                    TextUtils.equals("GOOGLEPAY", subChannelName)
        }
    }
}
