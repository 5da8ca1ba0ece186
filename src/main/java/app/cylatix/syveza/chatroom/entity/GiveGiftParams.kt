package app.cylatix.syveza.chatroom.entity

/**
 * Body of send gift. giftType 2 sends to the whole room, 0 to targetUserIds; requestId is a fresh
 * unique id per send.
 */
data class GiveGiftParams(
    val roomId: Int,
    val giftId: Long,
    val count: Int,
    val requestId: String,
    val giftType: Int,
    val targetUserIds: List<Long>,
)
