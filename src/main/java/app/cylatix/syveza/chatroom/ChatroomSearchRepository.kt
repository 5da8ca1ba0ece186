/*
 * Searches chat rooms and users by text, one offset and limit page at a time, through a
 * RoomSearchApi service; each suspend method passes its arguments by name and wraps the call in
 * the inherited request helper.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.RetrofitRepository
import com.syveza.app.mvp.bean.UserBean

class ChatroomSearchRepository : RetrofitRepository() {

    /**
     * Created on the first search, then reused by both methods.
     */
    private val service by lazy { createService(RoomSearchApi::class.java) }

    // The first service parameter is left at its default value.
    suspend fun searchRoom(offset: Int, limit: Int, searchValue: String): DataResponse<ListResponse<ChatRoomEntity>> = request {
        service.searchRoom(offset = offset, limit = limit, searchValue = searchValue)
    }

    suspend fun searchUser(offset: Int, limit: Int, searchValue: String): DataResponse<ListResponse<UserBean>> = request {
        service.searchUser(offset = offset, limit = limit, searchValue = searchValue)
    }

}
