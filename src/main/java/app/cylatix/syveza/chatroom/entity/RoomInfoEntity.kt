package app.cylatix.syveza.chatroom.entity

import java.io.Serializable

/**
 * The room's own settings. type is a RoomType value, micType a MicType value, micTakeType a
 * MicPermission value; cuteId is the short id shown and copied as the room id.
 */
data class RoomInfoEntity(
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var type: Int = 0,
    var intro: String? = null,
    var micType: Int? = null,
    var micTakeType: Int = 0,
    var bgImage: String? = null,
    var cuteId: String? = null,
    var onlineUserCount: Int? = null,
) : Serializable
