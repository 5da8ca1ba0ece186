/*
 * The outcome is a single flag in a nested DataBean, and it reads false until it is set.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** Whether a payment went through. */
class PayStatusBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var success: Boolean = false
    }
}
