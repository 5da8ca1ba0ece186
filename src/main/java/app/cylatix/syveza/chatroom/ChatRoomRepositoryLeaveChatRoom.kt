/*
 * Tells the room service that the signed-in user is leaving a room.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse
import com.syveza.app.mvp.application.MyApplication

suspend fun ChatRoomRepository.leaveChatRoom(roomId: Int): BaseResponse {
    val map = HashMap<String, Any>()
    // Unlike the sibling calls, the room id goes in as an Int.
    map["roomId"] = roomId
    // The user id comes from the current user held by the application.
    map["userId"] = MyApplication.currentUser.id
    return chatRoomService.leaveChatRoom(body = map)
}
