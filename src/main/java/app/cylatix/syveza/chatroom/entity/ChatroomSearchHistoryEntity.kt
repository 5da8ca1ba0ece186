/*
 * Keeps the history as an ArrayList of entries, each pairing a search word with a user id.
 */
package app.cylatix.syveza.chatroom.entity

/** Saved search words, newest first, each tagged with the user who searched. */
data class ChatroomSearchHistoryEntity(
    var list: ArrayList<HistoryEntity>? = null,
) {
    data class HistoryEntity(
        var userId: Long = 0,
        var content: String? = null,
    )
}
