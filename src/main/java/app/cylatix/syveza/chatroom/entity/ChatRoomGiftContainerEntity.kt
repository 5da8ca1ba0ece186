package app.cylatix.syveza.chatroom.entity

/** A gift message (NIM custom 1102): the gift, how many, and who it was sent to. */
data class ChatRoomGiftContainerEntity(
    var item: ShopItemEntity? = null,
    var itemCount: Int = 0,
    var targetUsers: List<ChatRoomUserEntity>? = null,
)
