/*
 * Sign-in award result: data holds the day's award and a milestone award, both as an AwardBean
 * with a day, a reward type and its amount.
 */
package com.syveza.app.mvp.bean

class SignInAwardBean : BaseBean() {
    var data: DataBean? = null
        private set

    class DataBean {
        var award: AwardBean? = null
            private set

        var milestoneAward: AwardBean? = null
            private set
    }

    class AwardBean {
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
