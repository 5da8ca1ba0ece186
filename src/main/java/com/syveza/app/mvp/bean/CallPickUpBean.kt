/*
 * A read-only pick-up response: every field is a val that stays null unless the deserializer sets
 * it.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A call that was picked up: the call, both users and the RTC token to join its room. */
class CallPickUpBean : BaseBean() {
    val data: DataBean? = null

    class DataBean : Serializable {
        val call: CallBean? = null
        val fromUser: UserBean? = null
        val toUser: UserBean? = null
        val token: String? = null
    }
}
