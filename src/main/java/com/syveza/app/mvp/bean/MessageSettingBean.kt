/*
 * Four notification switches sit in a nested DataBean, and each starts as true, so a switch that
 * is never set reads as on.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** Which notifications the user gets. */
class MessageSettingBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var notifSystemMessage: Boolean = true
        var notifImMessage: Boolean = true
        var notifUserFollow: Boolean = true
        var notifPostLike: Boolean = true
    }
}
