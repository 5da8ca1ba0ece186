/*
 * Wraps a nullable data payload of gold, number and a gift, all writable only inside their own
 * classes.
 */
package com.syveza.app.mvp.bean

class GiftSendBackBean : BaseBean(){
    var data: DataBean? = null
        private set

    class DataBean {
        var gold = 0L
            private set
        var number = 0
            private set
        var gift: GiftBean? = null
            private set
    }
}
