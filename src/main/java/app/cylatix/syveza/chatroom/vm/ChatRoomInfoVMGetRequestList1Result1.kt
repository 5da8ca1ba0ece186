/*
 * Fetches one page of a room's request list from the member repository, passing the current user's
 * id along with the room id.
 */
package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.application.MyApplication

/**
 * Coroutine body used by ChatRoomInfoVM.getRequestList: loads one page of 20 entries
 * for the current user.
 */
internal suspend fun ChatRoomInfoVM.getRequestListImpl(chatRoomId: String, offset: Int): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
    val chatRoomMemberRepository = chatRoomMemberRepository
    // The application's current user is read each time this runs, and its id is converted to a
    // string to fit the repository call.
    val applyId = MyApplication.getCurrentUser().id.toString()
    // The page size is always 20, so only the offset moves between pages.
    val limit = 20
    val response = chatRoomMemberRepository.getRequestList(chatRoomId, applyId, offset, limit)
    return response
}
