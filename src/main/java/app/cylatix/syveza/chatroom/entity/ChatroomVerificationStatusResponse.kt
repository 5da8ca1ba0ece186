package app.cylatix.syveza.chatroom.entity

/**
 * The user's chat-room role: verified as a host, allowed to create a room, and the state of the
 * host verification request.
 */
data class ChatroomVerificationStatusResponse(
    var isVerification: Boolean? = null,
    var isCreatePermissions: Boolean? = null,
    var anchorVerificationStatus: Int? = null,
)
