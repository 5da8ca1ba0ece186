/*
 * Describes one family and turns its numeric type into a label through getTypeStr. Being
 * Serializable, it can be passed whole between screens.
 */
package app.cylatix.syveza.chatroom.entity

import app.duoyo.bolo.R
import com.blankj.utilcode.util.StringUtils
import java.io.Serializable

/**
 * A family: its profile, member count and level, and the current user's role in it (100 the
 * head, 1 not a member yet). Serializable, since the settings screen gets it as an extra.
 */
data class FamilyListEntity(
    var id: Long = 0,
    var icon: String? = null,
    var name: String? = null,
    var type: Int = 0,
    var intro: String? = null,
    var members: Int = 0,
    var level: Int = 0,
    var role: Int = 0,
) : Serializable {

    companion object {
        /** The label of a family type (1..5, in the order the create screen offers them); "" for others. */
        fun getTypeStr(type: Int): String = when (type) {
            // Each label is looked up on every call through StringUtils, so it follows the app's
            // current resources.
            1 -> StringUtils.getString(R.string.a21)
            2 -> StringUtils.getString(R.string.a2e)
            3 -> StringUtils.getString(R.string.a26)
            4 -> StringUtils.getString(R.string.a2c)
            5 -> StringUtils.getString(R.string.a29)
            else -> ""
        }
    }
}
