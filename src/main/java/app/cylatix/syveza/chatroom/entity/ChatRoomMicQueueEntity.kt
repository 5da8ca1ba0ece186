package app.cylatix.syveza.chatroom.entity

/**
 * One mic seat, read from the NIM queue key "mic_N". txId ties a seat's PK score to the user who
 * holds it; allowTake false means the seat is locked.
 */
data class ChatRoomMicQueueEntity(
    var micNum: Int? = null,
    var txId: String? = null,
    var score: Int? = null,
    var allowTake: Boolean? = null,
    var roomUser: ChatRoomUserContainerEntity? = null,
)
