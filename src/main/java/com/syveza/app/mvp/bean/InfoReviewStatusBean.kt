/*
 * Reports nickname, intro and avatar review states. Each of the three nested beans holds content
 * and authStatus.
 */
package com.syveza.app.mvp.bean

class InfoReviewStatusBean : BaseBean(){
    var data: DataBean? = null
        private set

    class DataBean {
        var nickname: NicknameBean? = null
            private set
        var intro: IntroBean? = null
            private set
        var avatar: AvatarBean? = null
            private set

        class NicknameBean {
            var content: String? = null
                private set
            /**
             * authStatus is a read-only val that defaults to -1 in each of the three nested beans.
             */
            val authStatus = -1
        }

        class IntroBean {
            var content: String? = null
                private set
            val authStatus = -1
        }

        class AvatarBean {
            var content: String? = null
                private set
            val authStatus = -1
        }
    }
}
