/*
 * The value sits in a nested DataBean; intimacy starts at 0.0, and data stays null until it is
 * filled.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The intimacy between the two users of a chat. */
class IntimacyBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var intimacy: Double = 0.0
    }
}
