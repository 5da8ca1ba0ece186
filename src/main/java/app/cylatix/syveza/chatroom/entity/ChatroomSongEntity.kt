package app.cylatix.syveza.chatroom.entity

/**
 * A local song (MediaStore) or a play-list row (table ChatroomMusicTable). Two entries are the same
 * song when their owner, duration, name, path and singer agree; inMyPlayList is state, not identity.
 */
data class ChatroomSongEntity(
    var userId: String? = null,
    var duration: String = "",
    var name: String = "",
    var path: String = "",
    var singer: String = "",
) {
    var inMyPlayList: Boolean = false
}
