package app.cylatix.syveza.chatroom.entity

/** The room's top contributors (fetched with limit 3 every five minutes). */
data class ChatRoomRankListEntity(
    var list: List<Scores>? = null,
)
