/*
 * Wraps a wallet and a recharge coupon count in a Serializable DataBean, read-only from outside.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

class MyWalletBean : BaseBean(){
    var data: DataBean? = null
        private set

    class DataBean : Serializable {
        var wallet: WalletBean? = null
            private set
        var rechargeCouponCount = 0
            private set
    }
}
