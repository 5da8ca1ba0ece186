/*
 * The base of the response beans; code defaults to 0 and msg to null when the JSON lacks them.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The fields every response carries: its code (200 is success) and message. */
open class BaseBean : Serializable {
    var code: Int = 0
    var msg: String? = null

    companion object {
        /** Code 402: too little gold for the call or gift; the app opens the recharge flow. */
        @JvmStatic
        fun isNoGold(code: Int): Boolean = code == 402
    }
}
