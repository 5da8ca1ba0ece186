package app.cylatix.syveza.chatroom.entity

/** A lucky gift's draws (NIM custom 1103): total draws and the winning ones. */
data class ChatRoomLuckGiftResultEntity(
    var total: Int = 0,
    var list: List<ChatRoomLuckGiftResultInfo>? = null,
)
