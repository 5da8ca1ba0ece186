/*
 * Wraps the chat room HTTP API so callers can work with rooms through suspend methods. Each method
 * either builds a small parameter map or passes a params object to one method of a single Retrofit
 * service, then hands that call to the inherited request helper and returns what it yields.
 * Several methods share one service method and differ only by an endpoint url from
 * ApiConfig.RoomEndpoints, or by a "type" value in the body. Those keys and values are what tell
 * the server which action to take. The class keeps no state between calls, and enterChatRoom and
 * leaveChatRoom read the current user's id from MyApplication.currentUser each time they run.
 */
package app.cylatix.syveza.chatroom

import app.config.ApiConfig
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
import app.cylatix.syveza.mvvm.repository.RetrofitRepository
import com.syveza.app.mvp.application.MyApplication
import retrofit2.Call

/**
 * Inherits createService and request from RetrofitRepository, and every suspend method here must
 * be called from a coroutine.
 */
class ChatRoomRepository : RetrofitRepository() {

    /**
     * The lazy delegate builds the service on first access, using Kotlin's default synchronized
     * mode, so all methods share one instance. Because it is internal, other code in the module
     * can reach the service without going through request.
     */
    internal val chatRoomService by lazy { createService(ChatRoomApi::class.java) }

    /**
     * Passes both ids to getRoomUserInfo, so the returned user data is scoped to that room.
     */
    suspend fun getUserCardInfo(roomId: String, userId: String): DataResponse<ChatRoomUserContainerEntity> {
        return request {
            chatRoomService.getRoomUserInfo(roomId = roomId, userId = userId)
        }
    }

    suspend fun getRankList(
        roomId: String,
        offset: Int,
        limit: Int
    ): DataResponse<ChatRoomRankListEntity> {
        // The offset and limit values are forwarded unchanged, with no range check here.
        return request { chatRoomService.getRankList(roomId = roomId, offset = offset, limit = limit) }
    }

    suspend fun getOnlineUserList(
        roomId: String,
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
        return request { chatRoomService.getOnlineUserList(roomId = roomId, offset = offset, limit = limit) }
    }

    /**
     * Sends "type" as VOICE to the same enablePublicChat endpoint that enablePublicChat uses with
     * MSG, so the type value alone decides whether voice or text is allowed again.
     */
    suspend fun unmute(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.enablePublicChat(body = hashMapOf("roomId" to roomId, "userId" to targetId, "type" to "VOICE"))
        }
    }


    /**
     * Adds the target to the room's blacklist, and removeBlackList sends an identical body to the
     * reverse endpoint.
     */
    suspend fun addBlackList(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.addToBlackList(body = hashMapOf("roomId" to roomId, "userId" to targetId))
        }
    }

    suspend fun removeBlackList(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.removeFromBlackList(body = hashMapOf("roomId" to roomId, "userId" to targetId))
        }
    }

    /**
     * The seat position goes to the server under the key micNum. lockMic and unlockMic send
     * identical bodies and differ only by the service method they call.
     */
    suspend fun lockMic(roomId: String, position: Int): BaseResponse {
        return request {
            chatRoomService.lockMicSeat(body = hashMapOf("roomId" to roomId, "micNum" to position))
        }
    }

    suspend fun unlockMic(roomId: String, position: Int): BaseResponse {
        return request {
            chatRoomService.unlockMicSeat(body = hashMapOf("roomId" to roomId, "micNum" to position))
        }
    }

    /**
     * Takes a seat on the mic for the current user. The body carries no userId.
     */
    suspend fun enterMic(roomId: String, position: Int): BaseResponse {
        return request {
            chatRoomService.enterMicSeat(body = hashMapOf("roomId" to roomId, "micNum" to position))
        }
    }

    /**
     * Reuses enterMicSeat but overrides its url with micLeaveUrl, so the request leaves the seat
     * instead. The body has only roomId because no seat number is given.
     */
    suspend fun leaveMic(roomId: String): BaseResponse {
        return request {
            chatRoomService.enterMicSeat(url = ApiConfig.RoomEndpoints.micLeaveUrl, body = hashMapOf("roomId" to roomId))
        }
    }

    /**
     * Identifies the target by userId only, with no micNum, so the seat is not named in the
     * request.
     */
    suspend fun kickMic(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.kickMicUser(body = hashMapOf("roomId" to roomId, "userId" to targetId))
        }
    }

    /**
     * A null position leaves the micNum key out entirely. For example, position 3 sends roomId,
     * userId and micNum 3, while null sends just roomId and userId.
     */
    suspend fun inviteMic(roomId: String, targetId: String, position: Int?): BaseResponse {
        return request {
            // The map is typed String to Any so that the Int micNum can be added next to the
            // String values.
            chatRoomService.inviteMic(body = hashMapOf<String, Any>("roomId" to roomId, "userId" to targetId).apply { position?.let { put("micNum", it) } })
        }
    }

    suspend fun mute(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.disablePublicChat(body = hashMapOf("roomId" to roomId, "userId" to targetId, "type" to "VOICE"))
        }
    }

    /**
     * setManager and cancelManager send the same roomId and userId body to opposite endpoints.
     */
    suspend fun setManager(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.setRoomManager(body = hashMapOf("roomId" to roomId, "userId" to targetId))
        }
    }

    suspend fun cancelManager(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.removeRoomManager(body = hashMapOf("roomId" to roomId, "userId" to targetId))
        }
    }

    /**
     * Sends the GiveGiftParams object as it is, not as a map, and the response carries
     * GiveGiftResponse data.
     */
    suspend fun giveGift(params: GiveGiftParams): DataResponse<GiveGiftResponse> {
        return request {
            chatRoomService.sendGift(params = params)
        }
    }

    /**
     * Takes no ids, so this class adds nothing to identify the room in the request.
     */
    suspend fun getMyChatRoomInfo(): DataResponse<RoomInfoEntity> {
        return request {
            chatRoomService.getChatRoomInfo()
        }
    }

    /**
     * Calls the same createOwnChatRoom service method as createChatRoom but passes ownerUrl.
     * Called with no argument, it sends a default CreateRoomParams().
     */
    suspend fun enterMyChatRoom(params: CreateRoomParams = CreateRoomParams()): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.createOwnChatRoom(url = ApiConfig.RoomEndpoints.ownerUrl, params = params)
        }
    }

    /**
     * Here roomId is an Int, unlike the String room ids elsewhere, and userId comes from
     * MyApplication.currentUser at call time instead of from the caller.
     */
    suspend fun enterChatRoom(roomId: Int): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.joinChatRoomForResult(body = hashMapOf("roomId" to roomId, "userId" to MyApplication.currentUser.id))
        }
    }

    /**
     * Sends the same body shape as enterChatRoom, with the current user's id read again at call
     * time.
     */
    suspend fun leaveChatRoom(roomId: Int): BaseResponse {
        return request {
            chatRoomService.leaveChatRoom(body = hashMapOf("roomId" to roomId, "userId" to MyApplication.currentUser.id))
        }
    }

    /**
     * No url is passed, so the service method's default endpoint applies, unlike in
     * enterMyChatRoom.
     */
    suspend fun createChatRoom(params: CreateRoomParams): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.createOwnChatRoom(params = params)
        }
    }

    /**
     * This call sends the same CreateRoomParams type used for creation, but to modifyChatRoom, so
     * it changes an existing room instead of making a new one.
     */
    suspend fun modifyChatRoom(params: CreateRoomParams): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.modifyChatRoom(params = params)
        }
    }

    /**
     * Despite its name, this sends both roomId and userId to getChatRoomByUser. It does not
     * re-enter the room.
     */
    suspend fun refreshChatRoomInfo(
        roomId: String,
        userId: String
    ): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.getChatRoomByUser(roomId = roomId, userId = userId)

        }
    }

    /**
     * This method and the three list methods after it share one shape: offset and limit are
     * forwarded as they are, and a ListResponse of rooms comes back.
     */
    suspend fun getChatroomJoinedList(
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomEntity>> =
        request { chatRoomService.getJoinedChatRoomList(offset = offset, limit = limit) }

    suspend fun getChatroomEnterList(
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomEntity>> =
        request { chatRoomService.getEnteredChatRoomList(offset = offset, limit = limit) }

    suspend fun getFollowChatRoomList(
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomEntity>> =
        request { chatRoomService.getFollowedChatRoomList(offset = offset, limit = limit) }

    suspend fun getRecommendChatRoomList(
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomEntity>> =
        request { chatRoomService.getRecommendChatRooms(offset = offset, limit = limit) }

    /**
     * The user and account values are typed Any and forwarded as they are (as roomId and userId),
     * so no type check happens here.
     */
    suspend fun follow(user: Any, account: Any): BaseResponse {
        return request {
            chatRoomService.followUser(body = hashMapOf("roomId" to user, "userId" to account))
        }
    }

    /**
     * Uses the same roomId and userId keys as follow, sent to the reverse endpoint.
     */
    suspend fun unfollow(user: Any, account: Any): BaseResponse {
        return request {
            chatRoomService.unfollowUser(body = hashMapOf("roomId" to user, "userId" to account))
        }
    }

    /**
     * The type argument is sent as itemType.
     */
    suspend fun getGiftList(type: Int, offset: Int, limit: Int): DataResponse<ListResponse<ChatRoomGiftEntity>> =
        request { chatRoomService.getGiftList(itemType = type, offset = offset, limit = limit) }

    /**
     * The single fileName is sent as the fileNames parameter, and the result is a list of upload
     * entities.
     */
    suspend fun getUploadUrl(dir: String, fileName: String): DataResponse<ListResponse<FileUploadEntity>> =
        request { chatRoomService.getUploadUrls(model = dir, fileNames = fileName) }

    /**
     * Returns the token string wrapped in a DataResponse, going through request like the other
     * suspend methods.
     */
    suspend fun refreshRtcToken(): DataResponse<String> {
        return request {
            chatRoomService.refreshRtcToken()
        }
    }

    // Blocking variant: returns the Retrofit call without executing it
    fun refreshRtcTokenCall(): Call<DataResponse<String>> {
        return chatRoomService.refreshRtmToken()
    }

    /**
     * startPK and stopPK both take StartPkParams. Only the start call returns PkEntity data.
     */
    suspend fun startPK(
        params: StartPkParams
    ): DataResponse<PkEntity> {
        return request { chatRoomService.startPk(params = params) }
    }

    suspend fun stopPK(
        params: StartPkParams
    ): BaseResponse {
        return request { chatRoomService.stopPk(params = params) }
    }

    suspend fun getBgList(offset: Int, limit: Int): DataResponse<ListResponse<ChatRoomBgEntity>> {
        return request { chatRoomService.getChatRoomBackgrounds(offset = offset, limit = limit) }
    }

    /**
     * targetId is sent as userId, and the gift wall is paged with the given offset and limit.
     */
    suspend fun getUserAchieve(targetId: String, offset: Int, limit: Int): DataResponse<ListResponse<ChatRoomGiftWallEntity>> {
        return request {
            chatRoomService.getGiftWallList(userId = targetId, offset = offset, limit = limit)
        }
    }

    /**
     * getBlackList and getKickList both call getRoomUserList with the same arguments. Only the url
     * decides which list is returned.
     */
    suspend fun getBlackList(
        roomId: String,
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
        return request { chatRoomService.getRoomUserList(url = ApiConfig.RoomEndpoints.blacklistPageUrl, roomId = roomId, offset = offset, limit = limit) }
    }

    suspend fun getKickList(
        roomId: String,
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
        return request { chatRoomService.getRoomUserList(url = ApiConfig.RoomEndpoints.kickPageUrl, roomId = roomId, offset = offset, limit = limit) }
    }

    /**
     * Adds the target to the list that getKickList pages through, and removeKickList sends the
     * same body to take them off it.
     */
    suspend fun kickOut(roomId: String, targetId: String): BaseResponse {
        return request { chatRoomService.kickOutUser(body = hashMapOf("roomId" to roomId, "userId" to targetId)) }
    }

    suspend fun removeKickList(roomId: String, targetId: String): BaseResponse {
        return request { chatRoomService.removeFromKickList(body = hashMapOf("roomId" to roomId, "userId" to targetId)) }
    }

    // 被邀请上麦的处理
    suspend fun inviteMicResponse(
        roomId: String,
        agreed: Boolean,
        account: String
    ): BaseResponse {
        // The account argument goes to the server under the key txId, and agreed travels as a
        // Boolean in the same map.
        return request {
            chatRoomService.replyInviteMic(body = hashMapOf("roomId" to roomId, "agreed" to agreed, "txId" to account))
        }
    }

    /**
     * Looks up PK settings by both the room id and the user id.
     */
    suspend fun getPKConfig(roomId: String, userId: String): DataResponse<PkConfigEntity> =
        request { chatRoomService.getPkConfig(roomId = roomId, userId = userId) }

    /**
     * This call bans public text chat ("MSG") for the target. It is separate from mute and
     * unmute, which ban and allow the target's voice ("VOICE").
     */
    suspend fun unablePublicChat(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.disablePublicChat(body = hashMapOf("roomId" to roomId, "userId" to targetId, "type" to "MSG"))
        }
    }

    /**
     * Counterpart of unablePublicChat. It uses type MSG on the enablePublicChat endpoint, which
     * unmute also calls with VOICE.
     */
    suspend fun enablePublicChat(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.enablePublicChat(body = hashMapOf("roomId" to roomId, "userId" to targetId, "type" to "MSG"))
        }
    }
}
