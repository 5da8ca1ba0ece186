/*
 * Asks the room service to take a user off a room's blacklist, with the target sent under userId.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.removeBlackList(roomId: String, targetId: String): BaseResponse {
    val map = HashMap<String, Any>()
    map["roomId"] = roomId
    map["userId"] = targetId
    return chatRoomService.removeFromBlackList(body = map)
}
