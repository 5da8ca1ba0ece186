/*
 * Defines two microphone access levels with integer codes. getText gives Member its own label and
 * uses the fallback label for Everyone.
 */
package app.cylatix.syveza.chatroom

import android.content.Context
import app.duoyo.bolo.R

enum class MicPermission(val value:Int) {
    Everyone(1),
    Member(2);

    fun getText(context: Context): String {
        return when (this) {
            Member -> context.getString(R.string.a0a)
            else -> context.getString(R.string.a0_)
        }
    }
}
