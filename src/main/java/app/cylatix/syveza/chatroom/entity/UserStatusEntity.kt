package app.cylatix.syveza.chatroom.entity

import java.io.Serializable

/**
 * The current user's standing in a room. role: 100 owner, 50 admin, 10 manager. allowVoice and
 * allowMsg are the mic and public-chat permissions; memberRequestStatus 1 means a join request is
 * pending; followStatus whether the room is followed.
 */
data class UserStatusEntity(
    var role: Int? = null,
    var allowVoice: Boolean = true,
    var allowMsg: Boolean = true,
    var memberRequestStatus: Int = 0,
    var followStatus: Boolean = false,
) : Serializable
