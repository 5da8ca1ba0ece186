package app.cylatix.syveza.chatroom.entity

import com.syveza.app.mvp.bean.UserBean
import java.io.Serializable

/**
 * A user as seen inside a room: the profile, the user's status in this room, the activated
 * decoration card (headwear, gift wall) and the wealth and charm levels shown as tags.
 */
data class ChatRoomUserContainerEntity(
    var user: UserBean? = null,
    var roomUserStatus: UserStatusEntity? = null,
    var activateCard: ActivateCardEntity? = null,
    var wealthLevel: Int = 0,
    var charmLevel: Int = 0,
) : Serializable {

    data class ActivateCardEntity(
        var headwear: String? = null,
        var giftAchieve: GiftAchieveEntity? = null,
    ) : Serializable

    /** The user's gift wall summary: total kinds received and the first entries. */
    data class GiftAchieveEntity(
        var total: Int = 0,
        var list: List<ChatRoomGiftWallEntity>? = null,
    ) : Serializable
}
