package app.cylatix.syveza.chatroom.entity

import java.io.Serializable

/** One gift on a user's gift wall and how many of it were received. */
data class ChatRoomGiftWallEntity(
    var item: ShopItemEntity? = null,
    var itemCount: Int = 0,
) : Serializable
