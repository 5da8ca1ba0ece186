/*
 * The response to the account-security load; data is null when the response has none.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** What the account is bound to: phone, password and Google account. */
class AccountSafeBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var phone: String? = null
        /**
         * Only a flag; the password itself is never carried.
         */
        var password: Boolean = false
        var google: String? = null
    }
}
