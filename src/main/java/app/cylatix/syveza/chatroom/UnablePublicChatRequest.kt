/*
 * Sends the room and target user ids with type MSG to the service's disable-public-chat call and
 * returns its response.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.unablePublicChatRequest(
    roomId: String,
    targetId: String,
): BaseResponse {
    val m = HashMap<String, Any>()
    m["roomId"] = roomId
    m["userId"] = targetId
    m["type"] = "MSG"
    return chatRoomServiceOf(this).disablePublicChat(
        body = m
    )
}
