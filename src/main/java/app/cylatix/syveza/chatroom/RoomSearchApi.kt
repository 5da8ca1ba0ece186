/*
 * Declares two paged suspend searches, one for chat rooms and one for users, each sending offset,
 * limit and the search text as query parameters to an ApiConfig.RoomEndpoints url.
 */
package app.cylatix.syveza.chatroom

import app.config.ApiConfig
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.bean.UserBean
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * searchValue is non-nullable, so it is always sent, and Retrofit URL-encodes it as a query value.
 */
interface RoomSearchApi {

    /**
     * 搜索聊天室
     */
    @GET
    suspend fun searchRoom(
        @Url url: String = ApiConfig.RoomEndpoints.searchRoomsUrl,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("searchValue") searchValue: String
    ): DataResponse<ListResponse<ChatRoomEntity>>

    /**
     * 搜寻用户
     */
    @GET
    suspend fun searchUser(
        @Url url: String = ApiConfig.RoomEndpoints.searchUsersUrl,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("searchValue") searchValue: String
    ): DataResponse<ListResponse<UserBean>>
}
