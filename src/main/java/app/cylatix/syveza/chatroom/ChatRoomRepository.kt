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
import app.cylatix.syveza.mvvm.repository.RetrofitRepository
import retrofit2.Call

class ChatRoomRepository : RetrofitRepository() {

    /**
     * Built on first use, so only one ChatRoomApi instance is created for this repository, and
     * only if some method is actually called.
     */
    private val chatRoomService by lazy { createService(ChatRoomApi::class.java) }

    suspend fun getUserCardInfo(roomId: String, userId: String): DataResponse<ChatRoomUserContainerEntity> {
        return request {
            chatRoomService.getRoomUserInfo(roomId = roomId, userId = userId)
        }
    }

    /**
     * offset and limit are forwarded unchanged. The same is true for every paged list in this
     * class, so any range checks or page arithmetic belong to the caller.
     */
    suspend fun getRankList(
        roomId: String,
        offset: Int,
        limit: Int
    ): DataResponse<ChatRoomRankListEntity> {
        return request { chatRoomService.getRankList(roomId = roomId, offset = offset, limit = limit) }
    }

    suspend fun getOnlineUserList(
        roomId: String,
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
        return request { chatRoomService.getOnlineUserList(roomId = roomId, offset = offset, limit = limit) }
    }

    suspend fun unmute(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.unMuteMic(roomId = roomId, targetId = targetId)
        }
    }


    suspend fun addBlackList(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.addBlackList(roomId = roomId, targetId = targetId)
        }
    }

    suspend fun removeBlackList(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.removeBlackList(roomId = roomId, targetId = targetId)
        }
    }

    suspend fun lockMic(roomId: String, position: Int): BaseResponse {
        return request {
            chatRoomService.lockMic(roomId = roomId, position = position)
        }
    }

    suspend fun unlockMic(roomId: String, position: Int): BaseResponse {
        return request {
            chatRoomService.unlockMic(roomId = roomId, position = position)
        }
    }

    suspend fun enterMic(roomId: String, position: Int): BaseResponse {
        return request {
            chatRoomService.enterMic(roomId = roomId, position = position)
        }
    }

    suspend fun leaveMic(roomId: String): BaseResponse {
        return request {
            chatRoomService.leaveMic(roomId = roomId)
        }
    }

    suspend fun kickMic(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.kickMic(roomId = roomId, targetId = targetId)
        }
    }

    /**
     * A null position is passed through to the service unchanged rather than replaced with a seat
     * number, leaving the seat choice to the service.
     */
    suspend fun inviteMic(roomId: String, targetId: String, position: Int?): BaseResponse {
        return request {
            chatRoomService.inviteMic(roomId = roomId, position = position, targetId = targetId)
        }
    }

    suspend fun mute(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.muteMic(roomId = roomId, targetId = targetId)
        }
    }

    suspend fun setManager(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.setChatRoomManager(roomId = roomId, targetId = targetId)
        }
    }

    suspend fun cancelManager(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.cancelChatRoomManager(roomId = roomId, targetId = targetId)
        }
    }

    suspend fun giveGift(params: GiveGiftParams): DataResponse<GiveGiftResponse> {
        return request {
            chatRoomService.giveGift(params = params)
        }
    }

    suspend fun getMyChatRoomInfo(): DataResponse<RoomInfoEntity> {
        return request {
            chatRoomService.getMyChatRoomInfo()
        }
    }

    /**
     * Called with no arguments, it sends a default-constructed CreateRoomParams. Pass explicit
     * params only when the room's settings should differ from those defaults.
     */
    suspend fun enterMyChatRoom(params: CreateRoomParams = CreateRoomParams()): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.enterMyChatRoom(params = params)
        }
    }

    /**
     * The roomId here is an Int, while the mic, rank and member calls take a String. Callers that
     * hold the String form must convert it before entering or leaving a room.
     */
    suspend fun enterChatRoom(roomId: Int): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.enterChatRoom(roomId = roomId)
        }
    }

    suspend fun leaveChatRoom(roomId: Int): BaseResponse {
        return request {
            chatRoomService.leaveChatRoom(roomId = roomId)
        }
    }

    suspend fun createChatRoom(params: CreateRoomParams): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.createChatRoom(params = params)
        }
    }

    /**
     * This call sends the same CreateRoomParams type used for creation, but to updateChatRoomInfo,
     * so it changes an existing room instead of making a new one.
     */
    suspend fun modifyChatRoom(params: CreateRoomParams): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.updateChatRoomInfo(params = params)
        }
    }

    /**
     * Despite its name, this sends both roomId and userId to getChatRoomByUserId. It does not
     * re-enter the room.
     */
    suspend fun refreshChatRoomInfo(
        roomId: String,
        userId: String
    ): DataResponse<ChatRoomEntity> {
        return request {
            chatRoomService.getChatRoomByUserId(roomId = roomId, userId = userId)

        }
    }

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
     * The user and account values are typed Any and forwarded as they are, so no type check
     * happens here. Whatever is passed must match what ChatRoomApi.follow declares.
     */
    suspend fun follow(user: Any, account: Any): BaseResponse {
        return request {
            chatRoomService.follow(user = user, account = account)
        }
    }

    suspend fun unfollow(user: Any, account: Any): BaseResponse {
        return request {
            chatRoomService.unfollow(user = user, account = account)
        }
    }

    suspend fun getGiftList(type: Int, offset: Int, limit: Int): DataResponse<ListResponse<ChatRoomGiftEntity>> =
        request { chatRoomService.getGiftList(type = type, offset = offset, limit = limit) }

    /**
     * The result is a list of FileUploadEntity even though only one fileName is given.
     */
    suspend fun getUploadUrl(dir: String, fileName: String): DataResponse<ListResponse<FileUploadEntity>> =
        request { chatRoomService.getUploadUrls(dir = dir, fileName = fileName) }

    suspend fun refreshRtcToken(): DataResponse<String> {
        return request {
            chatRoomService.generateRtcToken()
        }
    }

    // Blocking variant: returns the Retrofit call without executing it
    fun refreshRtcTokenCall(): Call<DataResponse<String>> {
        return chatRoomService.generateRtcTokenCall()
    }

    suspend fun startPK(
        params: StartPkParams
    ): DataResponse<PkEntity> {
        return request { chatRoomService.pkStart(params = params) }
    }

    /**
     * Stopping a PK reuses StartPkParams, so the same parameter object built for startPK can be
     * sent again to end it.
     */
    suspend fun stopPK(
        params: StartPkParams
    ): BaseResponse {
        return request { chatRoomService.pkStop(params = params) }
    }

    suspend fun getBgList(offset: Int, limit: Int): DataResponse<ListResponse<ChatRoomBgEntity>> {
        return request { chatRoomService.getBgList(offset = offset, limit = limit) }
    }

    suspend fun getUserAchieve(targetId: String, offset: Int, limit: Int): DataResponse<ListResponse<ChatRoomGiftWallEntity>> {
        return request {
            chatRoomService.getUserAchievements(targetId = targetId, offset = offset, limit = limit)
        }
    }

    suspend fun getBlackList(
        roomId: String,
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
        return request { chatRoomService.getBlackList(roomId = roomId, offset = offset, limit = limit) }
    }

    suspend fun getKickList(
        roomId: String,
        offset: Int,
        limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
        return request { chatRoomService.getKickList(roomId = roomId, offset = offset, limit = limit) }
    }

    /**
     * Removing someone from the room and taking them off the kick list are separate calls;
     * removeKickList undoes the kick.
     */
    suspend fun kickOut(roomId: String, targetId: String): BaseResponse {
        return request { chatRoomService.kickOutChatRoomUser(roomId = roomId, targetId = targetId) }
    }

    suspend fun removeKickList(roomId: String, targetId: String): BaseResponse {
        return request { chatRoomService.deleteFromKickList(roomId = roomId, targetId = targetId) }
    }

    // 被邀请上麦的处理
    suspend fun inviteMicResponse(
        roomId: String,
        agreed: Boolean,
        account: String
    ): BaseResponse {
        return request {
            chatRoomService.invitedUpMicDeal(roomId = roomId, agreed = agreed, account = account)
        }
    }

    suspend fun getPKConfig(roomId: String, userId: String): DataResponse<PkConfigEntity> =
        request { chatRoomService.getPkConfig(roomId = roomId, userId = userId) }

    /**
     * This call goes to muteChatRoom, which controls public text chat for the target. It is
     * separate from mute and unmute, which go to the mic endpoints.
     */
    suspend fun unablePublicChat(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.muteChatRoom(roomId = roomId, targetId = targetId)
        }
    }

    suspend fun enablePublicChat(roomId: String, targetId: String): BaseResponse {
        return request {
            chatRoomService.unmuteChatRoom(roomId = roomId, targetId = targetId)
        }
    }
}
