/*
 * Declares the Retrofit service contract for the chat room feature: room lists, room and user
 * lookups, managers, uploads, gifts, backgrounds, ranking, mic seats, moderation, PK, follows,
 * RTM/RTC tokens, and room creation and editing. Every method takes an `@Url` first, defaulting to
 * a path function from `network.api.path`. That function runs at call time, and Retrofit resolves
 * a relative result against its base URL. Calls without a payload return `BaseResponse`, the
 * others return `DataResponse<T>`, and paged results are wrapped in `ListResponse`. Most mutations
 * post a caller-built `HashMap`, and its keys are not checked here.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.chatroom.entity.ChatRoomBgEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomGiftEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomGiftWallEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomRankListEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.entity.CreateRoomParams
import app.cylatix.syveza.chatroom.entity.FileUploadEntity
import app.cylatix.syveza.chatroom.entity.GiveGiftParams
import app.cylatix.syveza.chatroom.entity.GiveGiftResponse
import app.cylatix.syveza.chatroom.entity.PkConfigEntity
import app.cylatix.syveza.chatroom.entity.PkEntity
import app.cylatix.syveza.chatroom.entity.RoomInfoEntity
import app.cylatix.syveza.chatroom.entity.StartPkParams
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import network.api.path.addToBlackListPath
import network.api.path.createOwnChatRoomPath
import network.api.path.disableMicPath
import network.api.path.disablePublicChatPath
import network.api.path.enablePublicChatPath
import network.api.path.enterMicSeatPath
import network.api.path.followUserPath
import network.api.path.getChatRoomBackgroundsPath
import network.api.path.getChatRoomByUserPath
import network.api.path.getChatRoomInfoPath
import network.api.path.getEnteredChatRoomListPath
import network.api.path.getFollowedChatRoomListPath
import network.api.path.getGiftListPath
import network.api.path.getGiftWallListPath
import network.api.path.getJoinedChatRoomListPath
import network.api.path.getOnlineUserListPath
import network.api.path.getPkConfigPath
import network.api.path.getRankListPath
import network.api.path.getRecommendChatRoomsPath
import network.api.path.getRoomMemberListPath
import network.api.path.getRoomUserInfoPath
import network.api.path.getRoomUserListPath
import network.api.path.getUploadUrlsPath
import network.api.path.inviteMicPath
import network.api.path.joinChatRoomForResultPath
import network.api.path.kickMicUserPath
import network.api.path.kickOutUserPath
import network.api.path.leaveChatRoomPath
import network.api.path.lockMicSeatPath
import network.api.path.modifyChatRoomPath
import network.api.path.refreshRtcTokenPath
import network.api.path.refreshRtmTokenPath
import network.api.path.removeFromBlackListPath
import network.api.path.removeFromKickListPath
import network.api.path.removeRoomManagerPath
import network.api.path.replyInviteMicPath
import network.api.path.sendGiftPath
import network.api.path.setRoomManagerPath
import network.api.path.startPkPath
import network.api.path.stopPkPath
import network.api.path.unfollowUserPath
import network.api.path.unlockMicSeatPath
import network.api.path.updateChatRoomPath
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * An implementation comes from `Retrofit.create`, and every method except `refreshRtmToken` must
 * be called from a coroutine. Because `url` is the first parameter, a Kotlin caller who relies on
 * its default must pass the rest as named arguments. Otherwise a positional `offset` or `roomId`
 * would bind to `url` or fail to compile.
 */
interface ChatRoomApi {
    /**
     * `offset` and `limit` are appended as query parameters unchanged, with no bounds check. The
     * four room-list methods below share this paging shape and differ only in their default path.
     */
    @GET
    suspend fun getEnteredChatRoomList(
        @Url url:String =getEnteredChatRoomListPath(),
        @Query("offset")offset:Int,
        @Query("limit")limit:Int):DataResponse<ListResponse<ChatRoomEntity>>

    @GET
    suspend fun getJoinedChatRoomList(
        @Url url:String =getJoinedChatRoomListPath(),
        @Query("offset")offset:Int,
        @Query("limit")limit:Int):DataResponse<ListResponse<ChatRoomEntity>>

    @GET
    suspend fun getFollowedChatRoomList(
        @Url url:String =getFollowedChatRoomListPath(),
        @Query("offset")offset:Int,
        @Query("limit")limit:Int):DataResponse<ListResponse<ChatRoomEntity>>

    @GET
    suspend fun getRecommendChatRooms(
        @Url url:String =getRecommendChatRoomsPath(),
        @Query("offset")offset:Int,
        @Query("limit")limit:Int):DataResponse<ListResponse<ChatRoomEntity>>

    @POST
    @JvmSuppressWildcards
    suspend fun leaveChatRoom(@Url url:String =leaveChatRoomPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * Both ids are sent as query strings, and the room comes back in a `DataResponse` wrapper.
     */
    @GET
    suspend fun getChatRoomByUser(@Url url: String=getChatRoomByUserPath(),@Query("roomId")roomId: String,@Query("userId")userId: String):DataResponse<ChatRoomEntity>

    /**
     * Sends no query or body of its own, so the request is fully described by `url`.
     */
    @GET
    suspend fun getChatRoomInfo(@Url url: String=getChatRoomInfoPath()):DataResponse<RoomInfoEntity>

    @POST
    @JvmSuppressWildcards
    suspend fun setRoomManager(@Url url: String=setRoomManagerPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * Takes the same kind of map body as `setRoomManager` but posts it to its own default path.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun removeRoomManager(@Url url: String=removeRoomManagerPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * This method, `getRoomUserList` and `getRoomMemberList` have identical parameters and result
     * types, and they differ only in the endpoint they hit.
     */
    @GET
    suspend fun getOnlineUserList(@Url url: String=getOnlineUserListPath(),@Query("roomId")roomId: String,@Query("offset")offset: Int,@Query("limit")limit: Int):DataResponse<ListResponse<ChatRoomUserContainerEntity>>

    /**
     * Paged by `offset` and `limit` within the room named by `roomId`.
     */
    @GET
    suspend fun getRoomUserList(@Url url: String=getRoomUserListPath(),@Query("roomId")roomId: String,@Query("offset")offset: Int,@Query("limit")limit: Int):DataResponse<ListResponse<ChatRoomUserContainerEntity>>

    /**
     * Returns `ListResponse<ChatRoomUserContainerEntity>`, the same result type as the two user
     * lists above.
     */
    @GET
    suspend fun getRoomMemberList(@Url url: String=getRoomMemberListPath(),@Query("roomId")roomId: String,@Query("offset")offset: Int,@Query("limit")limit: Int):DataResponse<ListResponse<ChatRoomUserContainerEntity>>

    /**
     * Returns a single `ChatRoomUserContainerEntity` rather than a list.
     */
    @GET
    suspend fun getRoomUserInfo(@Url url: String=getRoomUserInfoPath(),@Query("roomId")roomId: String,@Query("userId")userId: String):DataResponse<ChatRoomUserContainerEntity>

    /**
     * `fileNames` is sent as one query string. Any joining of several names into that string is
     * the caller's job, and the result lists one `FileUploadEntity` per returned entry.
     */
    @GET
    suspend fun getUploadUrls(
        @Url url: String=getUploadUrlsPath(),
        @Query("model")model: String,
        @Query("fileNames")fileNames: String):
            DataResponse<ListResponse<FileUploadEntity>>


    // =============Add chat room gift=================================================================================
    @GET
    suspend fun getGiftList(
        @Url url: String=getGiftListPath(),@Query("itemType")itemType: Int,
        @Query("offset")offset: Int,@Query("limit")limit: Int):DataResponse<ListResponse<ChatRoomGiftEntity>>

    /**
     * Paged by user rather than by room.
     */
    @GET
    suspend fun getGiftWallList(
        @Url url: String=getGiftWallListPath(),@Query("userId")userId: String,
        @Query("offset")offset: Int,@Query("limit")limit: Int):DataResponse<ListResponse<ChatRoomGiftWallEntity>>

    /**
     * `GiveGiftParams` is posted as a typed body through the converter, and the reply carries a
     * `GiveGiftResponse` payload.
     */
    @POST
    suspend fun sendGift(@Url url: String=sendGiftPath(),@Body params: GiveGiftParams):DataResponse<GiveGiftResponse>

    // =============Add chat room background=================================================================================
    @GET
    suspend fun getChatRoomBackgrounds(
        @Url url: String=getChatRoomBackgroundsPath(),@Query("offset")offset: Int,@Query("limit")limit: Int):DataResponse<ListResponse<ChatRoomBgEntity>>

    //Add chat room ranking list
    @GET
    suspend fun getRankList(@Url url: String=getRankListPath(),@Query("roomId")roomId: String,@Query("offset")offset: Int,@Query("limit")limit: Int):DataResponse<ChatRoomRankListEntity>

    //Add chat room speech=================================================================================
    @POST
    @JvmSuppressWildcards
    suspend fun disableMic(@Url url: String=disableMicPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * This method and `enablePublicChat` form a pair that posts to separate default paths with the
     * same kind of map body.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun disablePublicChat(@Url url: String=disablePublicChatPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * Returns only `BaseResponse`, so success is judged from that envelope alone.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun enablePublicChat(@Url url: String=enablePublicChatPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * Defaults to the same path function as `refreshRtmToken`, so without an explicit `url` both
     * methods reach one endpoint. This one suspends and returns the `DataResponse<String>`
     * directly.
     */
    @GET
    suspend fun getRoomStringConfig(@Url url: String=refreshRtmTokenPath()):DataResponse<String>

    /**
     * Posts an invitation as a map body. `replyInviteMic` below posts to its own path with the
     * same body shape.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun inviteMic(@Url url: String=inviteMicPath(),@Body body: HashMap<String, Any>):BaseResponse

    @POST
    @JvmSuppressWildcards
    suspend fun replyInviteMic(@Url url: String=replyInviteMicPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * Each of the seat and moderation calls from here to `unlockMicSeat` posts a map body and
     * reads back only a `BaseResponse`.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun enterMicSeat(@Url url: String=enterMicSeatPath(),@Body body: HashMap<String, Any>):BaseResponse

    @POST
    @JvmSuppressWildcards
    suspend fun kickMicUser(@Url url: String=kickMicUserPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * Targets the kick endpoint, and `removeFromKickList` is its counterpart path.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun kickOutUser(@Url url: String=kickOutUserPath(),@Body body: HashMap<String, Any>):BaseResponse

    @POST
    @JvmSuppressWildcards
    suspend fun addToBlackList(@Url url: String=addToBlackListPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * Counterpart path to `addToBlackList`, with the same body shape.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun removeFromBlackList(@Url url: String=removeFromBlackListPath(),@Body body: HashMap<String, Any>):BaseResponse

    @POST
    @JvmSuppressWildcards
    suspend fun removeFromKickList(@Url url: String=removeFromKickListPath(),@Body body: HashMap<String, Any>):BaseResponse

    @POST
    @JvmSuppressWildcards
    suspend fun lockMicSeat(@Url url: String=lockMicSeatPath(),@Body body: HashMap<String, Any>):BaseResponse

    /**
     * Counterpart of `lockMicSeat`, taking the same kind of map body.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun unlockMicSeat(@Url url: String=unlockMicSeatPath(),@Body body: HashMap<String, Any>):BaseResponse

    //PK
    @POST
    suspend fun startPk(@Url url: String=startPkPath(),@Body params: StartPkParams):DataResponse<PkEntity>

    //stopPK
    @POST
    suspend fun stopPk(@Url url: String=stopPkPath(),@Body params: StartPkParams):BaseResponse

    //Get PK configuration information
    @GET
    suspend fun getPkConfig(@Url url: String=getPkConfigPath(),@Query("roomId")roomId: String,@Query("userId")userId: String):DataResponse<PkConfigEntity>

    /**
     * `followUser` and `unfollowUser` share a body shape and differ only in their default path.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun followUser(@Url url: String=followUserPath(),@Body body: HashMap<String, Any>):BaseResponse

    @POST
    @JvmSuppressWildcards
    suspend fun unfollowUser(@Url url: String=unfollowUserPath(),@Body body: HashMap<String, Any>):BaseResponse

    //RTM
    @GET
    fun refreshRtmToken(@Url url: String=refreshRtmTokenPath()):Call<DataResponse<String>>

    /**
     * Unlike the `Call`-returning `refreshRtmToken` above, this suspends, so it cannot be run
     * synchronously with `execute()` outside a coroutine.
     */
    @GET
    suspend fun refreshRtcToken(@Url url: String=refreshRtcTokenPath()):DataResponse<String>


    /**
     * `createOwnChatRoom`, `updateChatRoom` and `modifyChatRoom` all post the same
     * `CreateRoomParams` type and all return the resulting `ChatRoomEntity`.
     */
    @POST
    suspend fun createOwnChatRoom(@Url url: String=createOwnChatRoomPath(),@Body params: CreateRoomParams):DataResponse<ChatRoomEntity>

    @POST
    suspend fun updateChatRoom(@Url url: String=updateChatRoomPath(),@Body params: CreateRoomParams):DataResponse<ChatRoomEntity>

    /**
     * Posts a map body like the calls above, but unlike them it returns the joined room as a
     * `ChatRoomEntity` payload.
     */
    @POST
    suspend fun joinChatRoomForResult(@Url url:String=joinChatRoomForResultPath(),@Body body: HashMap<String, Any>):DataResponse<ChatRoomEntity>

    /**
     * Uses the same body and result types as `updateChatRoom`, and only the default path differs.
     */
    @POST
    suspend fun modifyChatRoom(@Url url:String=modifyChatRoomPath(),@Body params: CreateRoomParams):DataResponse<ChatRoomEntity>
}
