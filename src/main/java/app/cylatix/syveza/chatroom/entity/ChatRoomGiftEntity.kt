package app.cylatix.syveza.chatroom.entity

/** A gift that can be sent in a room; id is the gift id sent with GiveGiftParams; price is its cost in coins. */
data class ChatRoomGiftEntity(
    var id: Long = 0,
    var item: ShopItemEntity? = null,
    var price: Long = 0,
)
