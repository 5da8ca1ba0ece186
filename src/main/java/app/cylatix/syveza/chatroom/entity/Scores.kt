package app.cylatix.syveza.chatroom.entity

import java.io.Serializable

/** One seat's PK score; userCard is the user who holds the seat. */
data class Scores(
    val micNum: Int? = null,
    val txId: String? = null,
    val score: Int? = null,
    val userCard: ChatRoomUserContainerEntity? = null,
) : Serializable
