/*
 * Wraps chat-room membership calls over Retrofit for coroutine callers. Each suspend method builds
 * its arguments and hands one call on a lazily created service to the inherited request helper. It
 * then returns that helper's result. Membership actions send a map body holding roomId and userId,
 * while the two paged lists pass their values as separate arguments.
 */
package app.cylatix.syveza.chatroom.repository

import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.RetrofitRepository

class ChatRoomMemberRepository : RetrofitRepository() {

    /**
     * Created on first use by the inherited createService and reused by every method afterwards;
     * Kotlin's default lazy is synchronized, so concurrent first calls still share one service.
     */
    private val chatRoomMemberService by lazy { createService(ChatRoomMemberApi::class.java) }

    // Service calls pass named arguments so the first service parameter keeps its default value.

    suspend fun leave(roomId: String, userId: String): BaseResponse {
        return request {
            // A fresh map per call keeps bodies from being shared between requests; every
            // membership action here sends the same two keys.
            HashMap<String, Any>().apply {
                put("roomId", roomId)
                put("userId", userId)
            }.run {
                // Inside run, this refers to the filled map, so the body holds exactly those two
                // entries.
                chatRoomMemberService.leave(body = this)
            }
        }
    }

    suspend fun join(roomId: String, userId: String): BaseResponse {
        return request {
            HashMap<String, Any>().apply {
                put("roomId", roomId)
                put("userId", userId)
            }.run {
                chatRoomMemberService.join(body = this)
            }
        }
    }

    suspend fun inviteJoin(roomId: String, userId: String): BaseResponse {
        return request {
            HashMap<String, Any>().apply {
                put("roomId", roomId)
                put("userId", userId)
            }.run {
                chatRoomMemberService.inviteJoin(body = this)
            }
        }
    }

    /**
     * Offset and limit reach the service unchanged, so paging bounds are left to it; unlike
     * getMemberList, this also passes userId.
     */
    suspend fun getRequestList(
        roomId: String, userId: String, offset: Int, limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
        return request {
            chatRoomMemberService.getRequestList(
                roomId = roomId, userId = userId, offset = offset, limit = limit
            )
        }
    }

    suspend fun getMemberList(
        roomId: String, offset: Int, limit: Int
    ): DataResponse<ListResponse<ChatRoomUserContainerEntity>> {
        return request {
            chatRoomMemberService.getMemberList(roomId = roomId, offset = offset, limit = limit)
        }
    }

    suspend fun acceptInvite(roomId: String, userId: String): BaseResponse {
        return request {
            HashMap<String, Any>().apply {
                put("roomId", roomId)
                put("userId", userId)
            }.run {
                chatRoomMemberService.acceptInvite(body = this)
            }
        }
    }

    suspend fun reject(roomId: String, userId: String): BaseResponse {
        return request {
            HashMap<String, Any>().apply {
                put("roomId", roomId)
                put("userId", userId)
            }.run {
                chatRoomMemberService.reject(body = this)
            }
        }
    }

    suspend fun removeMember(roomId: String, userId: String): BaseResponse {
        return request {
            HashMap<String, Any>().apply {
                put("roomId", roomId)
                put("userId", userId)
            }.run {
                chatRoomMemberService.removeMember(body = this)
            }
        }
    }

    /**
     * Same two-key body as the other membership actions; only the service method called differs.
     */
    suspend fun agree(roomId: String, userId: String): BaseResponse {
        return request {
            HashMap<String, Any>().apply {
                put("roomId", roomId)
                put("userId", userId)
            }.run {
                chatRoomMemberService.agree(body = this)
            }
        }
    }
}
