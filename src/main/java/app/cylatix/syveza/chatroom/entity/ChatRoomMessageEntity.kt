/*
 * Carries one decoded room message. Only type and text come through the constructor; the payload
 * fields are assigned afterwards and stay null or 0 when the type does not use them.
 */
package app.cylatix.syveza.chatroom.entity

/**
 * One entry of the room's message stream. type is the message code (1 announcement, 2 text, 4 room
 * info update, 1100 mic invite, 1102 gift, 1103 lucky gift, 1104/1105/1106 PK start/stop/state,
 * 1200 member invite, 1300 join request, 1303/1304 mute/unmute, 8000 tip with subType, -1 unknown);
 * the other fields are set according to it.
 */
class ChatRoomMessageEntity(var type: Int = 0, var text: String? = null) {
    var subType: Int = 0
    var roomUser: ChatRoomUserContainerEntity? = null
    var obj: Any? = null
    var pkEntity: PkEntity? = null
    var roomInfo: RoomInfoEntity? = null
    var giftContainerEntity: ChatRoomGiftContainerEntity? = null
    var luckGiftResultEntity: ChatRoomLuckGiftResultEntity? = null
}
