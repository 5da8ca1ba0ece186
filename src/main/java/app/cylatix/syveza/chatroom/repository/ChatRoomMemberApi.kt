/*
 * Declares the Retrofit calls for room membership: seven POST actions (join, invite, reject,
 * accept an invite, remove, leave, agree) and two paged GET lists, one of members and one of
 * membership requests. Every call takes its full address through @Url, which defaults to an entry
 * in ApiConfig.RoomMemberEndpoints, so callers normally pass only the body or the query values.
 * The POST calls return a plain BaseResponse. The lists come wrapped in
 * DataResponse<ListResponse<...>>.
 */
package app.cylatix.syveza.chatroom.repository

import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.config.ApiConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ChatRoomMemberApi {

    /**
     * The interface fixes no body keys, so the caller must put into the map the fields that the
     * endpoint expects.
     */
    @POST
    suspend fun join(
        @Url url: String = ApiConfig.RoomMemberEndpoints.addMemberRequestUrl,
        @Body body: HashMap<String, Any>
    ): BaseResponse

    @POST
    suspend fun inviteJoin(
        @Url url: String = ApiConfig.RoomMemberEndpoints.inviteMemberRequestUrl,
        @Body body: HashMap<String, Any>
    ): BaseResponse

    @POST
    suspend fun reject(
        @Url url: String = ApiConfig.RoomMemberEndpoints.rejectMemberRequestUrl,
        @Body body: HashMap<String, Any>
    ): BaseResponse

    @POST
    suspend fun acceptInvite(
        @Url url: String = ApiConfig.RoomMemberEndpoints.acceptMemberRequestUrl,
        @Body body: HashMap<String, Any>
    ): BaseResponse

    @POST
    suspend fun removeMember(
        @Url url: String = ApiConfig.RoomMemberEndpoints.removeMemberUrl,
        @Body body: HashMap<String, Any>
    ): BaseResponse

    @POST
    suspend fun leave(
        @Url url: String = ApiConfig.RoomMemberEndpoints.deleteMemberUrl,
        @Body body: HashMap<String, Any>
    ): BaseResponse

    @POST
    suspend fun agree(
        @Url url: String = ApiConfig.RoomMemberEndpoints.agreeMemberRequestUrl,
        @Body body: HashMap<String, Any>
    ): BaseResponse

    /**
     * The list is paged by the offset and limit query parameters, sent alongside roomId, and the
     * caller keeps track of the offset between pages.
     */
    @GET
    suspend fun getMemberList(
        @Url url: String = ApiConfig.RoomMemberEndpoints.memberPageUrl,
        @Query("roomId") roomId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>>

    /**
     * It pages the same way as getMemberList, adds a userId filter and returns the same
     * ChatRoomUserContainerEntity item type.
     */
    @GET
    suspend fun getRequestList(
        @Url url: String = ApiConfig.RoomMemberEndpoints.memberRequestPageUrl,
        @Query("roomId") roomId: String,
        @Query("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>>
}
