/*
 * Asks the chat room service to make the target user a manager of the room, sending the room and
 * user ids as a map body.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.setManagerRequest(
    roomId: String,
    targetId: String,
): BaseResponse {
    val m = HashMap<String, Any>()
    m["roomId"] = roomId
    m["userId"] = targetId
    return chatRoomServiceOf(this).setRoomManager(
        body = m
    )
}
