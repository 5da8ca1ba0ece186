/*
 * A mutable chat line for live-stream screens. Both constructor parameters have defaults, so
 * VideoStreamMessageEntity() is type 0 with no text.
 */
package app.cylatix.syveza.entity

import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.UserBean
import java.io.Serializable

/**
 * One line of a live stream's chat: its type (2 text, 3 notice, -1 other, and the local welcome
 * lines 1, 4 and 5, or the chat-room message subtype), sender and text, or a gift or watch update.
 */
class VideoStreamMessageEntity(var type: Int = 0, var text: String? = null) : Serializable {
    var userId: Long = 0
    /** The sender's name: the chat room's sender nick, else the name of the sender's user (roomUser). */
    var nickname: String? = null
        get() = field ?: roomUser?.nickname
    /**
     * nickname's getter reads this only when nickname itself is null; if both are null it returns
     * null.
     */
    var roomUser: UserBean? = null
    var attachment: GiftAttachment? = null
    var watchLiveEntity: WatchLiveEntity? = null
}
