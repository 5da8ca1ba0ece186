/*
 * Collects entry settings as mutable fields that stay null until the caller sets them.
 */
package app.cylatix.syveza.chatroom.entity

/** What a provider needs to enter a room: its room id, its token (Zego) and the announcement. */
class EnterRoomConfig {
    var roomId: String? = null
    var token: String? = null
    var announcement: String? = null
}
