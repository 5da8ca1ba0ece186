/*
 * Defines four room categories coded 1 to 4. getText returns a localized label for each, and Chat
 * gets the else-branch string.
 */
package app.cylatix.syveza.chatroom

import android.content.Context
import app.duoyo.bolo.R

enum class RoomType(val value:Int) {
    Chat(1),
    Sing(2),
    Love(3),
    Music(4);

    fun getText(context: Context): String {
        return when (this) {
            Sing -> context.getString(R.string.b3)
            Love -> context.getString(R.string.q)
            Music -> context.getString(R.string.ag)
            else -> context.getString(R.string.k)
        }
    }
}
