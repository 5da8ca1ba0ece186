/*
 * Sign-in activity configuration with read-only fields: activity dates, cycle length, daily and
 * milestone reward lists, the days already signed, today's index and whether signing in is allowed
 * now.
 */
package com.syveza.app.mvp.bean

class SignInConfigBean : BaseBean() {
    var data: DataBean? = null
        private set

    class DataBean {
        /**
         * 活动开始日期
         */
        var startDate: String? = null
            private set

        /**
         * 活动结束日期
         */
        var endDate: String? = null
            private set

        /**
         * Daily and milestone rewards share ConfigBean, whose day, type and amount fields mirror
         * AwardBean in SignInAwardBean.
         */
        var awardList: List<ConfigBean>? = null
            private set

        /**
         * 签到周期
         */
        var checkInDayCount = 0
            private set

        /**
         * 里程碑奖励
         */
        var milestoneAwardList: List<ConfigBean>? = null
            private set

        /**
         * 用户已签到日期
         */
        var checkInList: List<Int>? = null
            private set

        /**
         * 今天的签到日期
         */
        var todayIndex = 0
            private set

        /**
         * 当前用户是否可签到
         */
        var canCheckIn = false
            private set
    }

    class ConfigBean {
        /**
         * 签到天数
         */
        var day = 0
            private set

        /**
         * 奖励类型
         */
        var type = 0
            private set

        /**
         * 类型的对应值
         */
        var amount = 0
            private set
    }
}
