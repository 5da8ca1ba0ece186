package app.cylatix.syveza.chatroom.entity

/** A gift's target user as named in the gift message. */
data class ChatRoomUserEntity(
    var nickname: String? = null,
)
