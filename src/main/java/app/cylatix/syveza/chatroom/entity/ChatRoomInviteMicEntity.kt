package app.cylatix.syveza.chatroom.entity

/** A mic invitation: the offered seat and the txId the answer is sent back with. */
data class ChatRoomInviteMicEntity(
    var micNum: Int? = null,
    var txId: String? = null,
)
