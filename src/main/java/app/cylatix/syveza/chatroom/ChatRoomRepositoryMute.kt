/*
 * Mutes a user's voice in a room through the service's disable-public-chat call.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.mute(roomId: String, targetId: String): BaseResponse {
    val map = HashMap<String, Any>()
    map["roomId"] = roomId
    map["userId"] = targetId
    // The fixed type value VOICE is sent with every mute request.
    map["type"] = "VOICE"
    return chatRoomService.disablePublicChat(body = map)
}
