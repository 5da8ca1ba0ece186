package app.cylatix.syveza.chatroom.entity

/** One winning draw: its index among all draws and the multiplier won. */
data class ChatRoomLuckGiftResultInfo(
    var gobleIndex: Int? = null,
    var multiplier: Double? = null,
)
