/*
 * Sends a room id and user id as the request body of the room service's kick-mic call and returns
 * its response.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.kickMic(roomId: String, userId: String): BaseResponse {
    val map = HashMap<String, Any>()
    map["roomId"] = roomId
    map["userId"] = userId
    return chatRoomService.kickMicUser(body = map)
}
