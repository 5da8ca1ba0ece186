/*
 * A Serializable wrapper whose nullable data holds the user, a status Int starting at 0, and a
 * nullable prompt.
 */
package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.UserBean
import java.io.Serializable

/** The other user's card in a chat, and whether (imStatus) and why (imPrompt) the chat is limited. */
class IMUserCardEntity : Serializable {
    var data: Data? = null

    class Data : Serializable {
        var user: UserBean? = null
        var imStatus: Int = 0
        var imPrompt: String? = null
    }
}
