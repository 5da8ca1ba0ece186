package app.cylatix.syveza.chatroom.entity

import java.io.Serializable

/** Arguments of one ranking page: the period it covers. */
data class ChatroomScoreFmParams(
    var period: String? = null,
) : Serializable
