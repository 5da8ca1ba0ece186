package app.cylatix.syveza.chatroom.entity

/** Body of start and stop PK; stop sends only uid and roomId. time is in minutes. */
data class StartPkParams(
    val type: String? = null,
    val time: Int? = null,
    val uid: String,
    val roomId: String,
)
