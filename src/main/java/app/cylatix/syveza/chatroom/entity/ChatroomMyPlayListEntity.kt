/*
 * Holds the songs in a mutable list, so they can be changed in place.
 */
package app.cylatix.syveza.chatroom.entity

/** The user's music play list. */
class ChatroomMyPlayListEntity {
    var list: MutableList<ChatroomSongEntity>? = null
}
