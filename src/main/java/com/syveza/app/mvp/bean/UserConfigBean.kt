/*
 * Wraps a per-user configuration payload in a BaseBean envelope. DataBean holds feature flags,
 * counters, API and VIP version numbers, and prompt video references. EventReport groups the
 * boolean switches that say which events are reported.
 */
package com.syveza.app.mvp.bean

class UserConfigBean : BaseBean() {
    var data: DataBean? = null


    class DataBean {
        var vipType = 1
        var largeRechargeTodayCanSign = false
        var largeRechargeCanSign = false

        var matchType = 1

        val eventReport: EventReport? = null
        var firstRechargePromptVideo: String? = null
        var firstVipPromptVideo: String? = null
        var activityPopUpType = 0
        val clickHiAvailableCount = 0
        val autoClickHiCount = 0
        var canPayCheckIn = false
        var canAiChat = false
        val showCurrencyTraderEntrance = 0
        var showFirstRechargePrompt = false
        var showFirstVipPrompt = false
        var imSessionExpiresIn: Long = 0
        var rechargeCouponsCount = 0
        var hasPayment = false
        var level1 = true
        val liveCanSendMsg = false
        var showNearbyList = 0
        var callApiVersion = 1
        var vipVersion = 1
        val callStreamEventReport: Int = 2

        /**
         * Each flag defaults to false, and eventReport itself defaults to null, so callers must
         * null-check it before reading a flag.
         */
        class EventReport {
            val viewUserPage: Boolean = false
            val viewPostImage: Boolean = false
            val viewImList: Boolean = false
            val requestTsList: Boolean = false
            val activeInApp: Boolean = false
        }
    }

}
