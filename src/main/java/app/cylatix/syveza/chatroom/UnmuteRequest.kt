/*
 * Sends the room and target user ids with type VOICE to the service's enable-public-chat call and
 * returns its base response.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.unmuteRequest(
    roomId: String,
    targetId: String,
): BaseResponse {
    val m = HashMap<String, Any>()
    m["roomId"] = roomId
    m["userId"] = targetId
    m["type"] = "VOICE"
    return chatRoomServiceOf(this).enablePublicChat(
        body = m
    )
}
