package app.cylatix.syveza.chatroom.entity

/**
 * Body of create, update and modify room. Only the fields set are changed; backgroundShopId picks a
 * background from the shop list.
 */
data class CreateRoomParams(
    var id: Int? = null,
    var name: String? = null,
    var icon: String? = null,
    var type: Int? = null,
    var intro: String? = null,
    var micType: Int? = null,
    var micTakeType: Int? = null,
    var backgroundShopId: Long? = null,
)
