package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse

/**
 * Coroutine body used by ChatRoomInfoVM.getMemberList: loads one page with the given limit.
 */
internal suspend fun ChatRoomInfoVM.getMemberListImpl(chatRoomId: String, offset: Int, limit: Int): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
    // Unlike the other lists, the caller chooses the page size, so offset must advance by that
    // limit.
    val chatRoomMemberRepository = chatRoomMemberRepository
    val response = chatRoomMemberRepository.getMemberList(chatRoomId, offset, limit)
    return response
}
