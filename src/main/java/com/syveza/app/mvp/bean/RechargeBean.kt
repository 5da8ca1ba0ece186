/*
 * Recharge offer response: data carries two lists of RechargeItemBean, the regular list and
 * couponPriceList. Each item describes one offer's price, gold amounts, coupon and VIP details.
 * Its channelList pairs each payment channel with that channel's PriceBean. Fields have private
 * setters or are vals, so other code only reads them; an item's type is the one exception.
 */
package com.syveza.app.mvp.bean

import java.math.BigDecimal

class RechargeBean : BaseBean() {
    var data: DataBean? = null
        private set

    class DataBean {
        var list: List<RechargeItemBean>? = null
            private set
        var couponPriceList: List<RechargeItemBean>? = null
            private set
    }

    class RechargeItemBean {
        var id: Long = 0
            private set
        /**
         * money is a Double, while the BigDecimal amounts in this item are separate fields and are
         * not derived from it.
         */
        var money = 0.0
            private set
        var tag: String? = null
            private set
        var recommended = 0
            private set

        /**
         * 折扣文案描述
         */
        var discountText: String? = null
            private set

        /**
         * 是否首充独享 true:是, false:否
         */
        var firstTimeOnly = false
            private set

        var month = 0
            private set

        var gold: Long = 0
            private set

        var goldResult: Long = 0
            private set

        /**
         * 原本价值的金币数
         */
        var worthGold: Long = 0
            private set

        /**
         * 累计签到金币
         */
        var totalSignGold: Long = 0
            private set

        var specialPriceId = 0
            private set

        var vipGear = false
            private set

        var vipGoldBonus: Long = 0
            private set

        var vipOnly = 0
            private set

        var autoRenew: Long = 0
            private set

        var bonus: Long = 0
            private set

        var firstGoldBonus: Long = 0
            private set

        /**
         * Per-channel pricing for this item; each entry's PriceBean carries its own currency and
         * symbol fields, apart from money above.
         */
        var channelList: List<ChannelBean>? = null
            private set

        var iapProductId: String? = null
            private set
        var iapPlanId: String? = null
            private set

        /**
         * 优惠券
         */
        var couponId: String? = null
            private set

        /**
         * 优惠券金额
         */
        var couponAmount: Long = 0
            private set
        /**
         * Declared val and started at zero, so Kotlin code cannot reassign it. The same holds for
         * originalMoney here and for the BigDecimal fields of PriceBean.
         */
        val couponMoney = BigDecimal("0")

        /**
         * 原价
         */
        val originalMoney = BigDecimal("0")

        var discountInfo: String? = null
            private set

        var durationDay: Long = 0
            private set

        var displayBonusGold: Long = 0
            private set

        /**
         * Defaults to 1 and is the only item field that other code can set.
         */
        var type = 1
    }

    class ChannelBean {
        var channel: ChannelXBean? = null
            private set

        var price: PriceBean? = null
            private set

        class ChannelXBean {
            var id: Long = 0
                private set

            var channelName: String? = null
                private set

            var discountText: String? = null
                private set

            /**
             * 渠道名称
             */
            var displayName: String? = null
                private set

            var subChannelName: String? = null
                private set

            /**
             * 币种
             */
            var currency: String? = null
                private set

            /**
             * 兑换点数比例
             */
            var exchangeRate = 0
                private set

            /**
             * @return 是否是谷歌支付渠道
             */
            val isGooglePay: Boolean
                get() = "google_iap" == channelName
            var icon: String? = null
                private set
        }

        /**
         * Price of one item through one channel; currency names the currency, while symbol and
         * currencySymbol are two separate text fields.
         */
        class PriceBean {
            val money = BigDecimal("0")

            val couponMoney = BigDecimal("0")

            /**
             * 折扣前金额
             */
            val originalMoney = BigDecimal("0")

            /**
             * 币种名称
             */
            var currency: String? = null
                private set

            /**
             * 币种符号
             */
            var symbol: String? = null
                private set
            var currencySymbol: String? = null
                private set

            val vipMonthlyMoney = BigDecimal("0")
        }
    }
}
