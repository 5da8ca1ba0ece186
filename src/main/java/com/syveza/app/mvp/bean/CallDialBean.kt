/*
 * The dial response; data and each of call, fromUser and toUser may be null, so readers check each
 * one.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The answer to a dial: the call and both users. */
class CallDialBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var call: CallBean? = null
        var fromUser: UserBean? = null
        var toUser: UserBean? = null
    }
}
