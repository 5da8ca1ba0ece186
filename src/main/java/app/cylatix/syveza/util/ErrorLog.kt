/*
 * Drops null or empty messages, and logs the rest at error level only when ENABLED is true.
 */
package app.cylatix.syveza.util

import android.util.Log

object ErrorLog {
    // 為 false 時不輸出日誌
    const val ENABLED = false

    fun logError(tag: String, msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (ENABLED) Log.e(tag, msg)
    }

}
