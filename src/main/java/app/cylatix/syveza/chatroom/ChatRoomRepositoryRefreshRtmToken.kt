/*
 * Returns the room service's string-config response, and sends no request body.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.DataResponse

suspend fun ChatRoomRepository.refreshRtmToken(): DataResponse<String> {
    return chatRoomService.getRoomStringConfig()

}
