/*
 * Asks the room service to take a user off a room's kick list, with the target id sent under the
 * userId key.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.removeKickList(
    roomId: String,
    targetId: String
): BaseResponse {
    val map = HashMap<String, Any>()
    map["roomId"] = roomId
    map["userId"] = targetId
    return chatRoomService.removeFromKickList(body = map)
}
