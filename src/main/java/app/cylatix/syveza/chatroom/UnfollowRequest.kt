/*
 * Posts the room and user ids as a map body to the service's unfollow call; both ids are accepted
 * as any type.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.entity.base.BaseResponse

suspend fun ChatRoomRepository.unfollowRequest(
    roomId: Any,
    userId: Any,
) : BaseResponse {
    val m = HashMap<String, Any>()
    m["roomId"] = roomId
    m["userId"] = userId
    return chatRoomServiceOf(this).unfollowUser(
        body = m
    )
}
