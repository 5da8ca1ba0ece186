package app.cylatix.syveza.chatroom.entity

/** A room background from the shop; id goes out as CreateRoomParams.backgroundShopId. */
data class ChatRoomBgEntity(
    var id: Long = 0,
    var item: ShopItemEntity = ShopItemEntity(),
)
