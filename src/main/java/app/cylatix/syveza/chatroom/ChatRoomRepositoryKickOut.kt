/*
 * Asks the room service to kick a user out of a room and returns the service's response.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.kickOut(roomId: String, targetId: String): BaseResponse {
    val map = HashMap<String, Any>()
    map["roomId"] = roomId
    // The service body names the target under the userId key.
    map["userId"] = targetId
    return chatRoomService.kickOutUser(body = map)
}
