/*
 * Asks the service to unlock one mic seat, identified by room id and seat number, and returns the
 * base response.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.unlockMicRequest(
    roomId: String,
    micNum: Int,
): BaseResponse {
    val m = HashMap<String, Any>()
    m["roomId"] = roomId
    m["micNum"] = micNum
    return chatRoomServiceOf(this).unlockMicSeat(
        body = m
    )
}
