/*
 * Extends UserBean, so it carries every user field plus five nullable strings for the stream and
 * its IM room.
 */
package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.UserBean

/** A user who is live: the user, with the stream's id and URL and its IM room. */
class LiveStreamUserEntity : UserBean() {
    var liveStreamId: String? = null
    var liveRoomId: String? = null
    var url: String? = null
    var imRoomId: String? = null
    var imRoomToken: String? = null
}
