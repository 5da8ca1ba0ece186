/*
 * All fields are mutable: five nullable strings and liveStatus, an Int starting at 0.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** Entering a live stream: the stream, its play URL and room, and the IM room to chat in. */
class WatchLiveEntity : Serializable {
    var streamId: String? = null
    var roomId: String? = null
    var url: String? = null
    var liveStatus: Int = 0
    var imRoomId: String? = null
    var imRoomToken: String? = null
}
