/*
 * The flag lives in a nested DataBean and starts as false, while data itself stays null until it
 * is filled.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** Whether the phone's account has a password set. */
class LoginCheckPhoneBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var hasSetPassword: Boolean = false
    }
}
