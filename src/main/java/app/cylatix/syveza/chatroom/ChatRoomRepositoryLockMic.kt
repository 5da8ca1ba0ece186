/*
 * Asks the room service to lock one numbered mic seat in a room and returns its response.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.lockMic(roomId: String, micNum: Int): BaseResponse {
    val map = HashMap<String, Any>()
    map["roomId"] = roomId
    map["micNum"] = micNum
    return chatRoomService.lockMicSeat(body = map)
}
