/*
 * Fetches one page of a room's online users from the room repository and returns that response
 * unchanged to the caller.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse

/**
 * Coroutine body used by ChatRoomInfoVM.getOnlineUserList: loads one page of 20 entries.
 */
internal suspend fun ChatRoomInfoVM.getOnlineUserListImpl(chatRoomId: String, offset: Int): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
    val chatRoomRepository = chatRoomRepository
    // The page size is always 20 here, so paging happens only by changing the caller's offset.
    val limit = 20
    val response = chatRoomRepository.getOnlineUserList(chatRoomId, offset, limit)
    return response
}
