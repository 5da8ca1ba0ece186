/*
 * Takes the caller off a mic seat in a room by sending only the room id.
 */
package app.cylatix.syveza.chatroom

import app.config.ApiConfig
import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.leaveMic(roomId: String): BaseResponse {
    val map = HashMap<String, Any>()
    map["roomId"] = roomId
    // Reuses the enter-seat call but points it at the leave endpoint.
    return chatRoomService.enterMicSeat(url = ApiConfig.RoomEndpoints.micLeaveUrl, body = map)
}
