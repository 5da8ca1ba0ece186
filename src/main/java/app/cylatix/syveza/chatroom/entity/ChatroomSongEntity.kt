/*
 * Describes a song whose four constructor strings default to empty and make up its identity.
 */
package app.cylatix.syveza.chatroom.entity

/**
 * A local song (MediaStore) or a play-list row (table ChatroomMusicTable). Two entries are the same
 * song when their duration, name, path and singer agree, so a saved row matches the device file it
 * was saved from; the owner (userId) and inMyPlayList are state, not identity.
 */
data class ChatroomSongEntity(
    var duration: String = "",
    var name: String = "",
    var path: String = "",
    var singer: String = "",
) {
    /**
     * These are body properties, so data-class equals, hashCode and copy skip them; a copy starts
     * with null and false.
     */
    var userId: String? = null
    var inMyPlayList: Boolean = false
}
