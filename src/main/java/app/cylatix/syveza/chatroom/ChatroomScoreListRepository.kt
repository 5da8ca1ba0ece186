/*
 * Fetches one page of a room's contribution ranking. fetchRankEntries passes its arguments by name
 * to ChatroomRankApi.getRankList and wraps the call in the base repository's request, which hands
 * it back as a DataResponse.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.chatroom.entity.ChatroomScoreTopThreeListEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.RetrofitRepository

/**
 * Room contribution ranking: one page of the board from ChatroomRankApi.
 */
class ChatroomScoreListRepository : RetrofitRepository() {

    /**
     * Created from the Retrofit interface on first use and reused for every later page.
     */
    private val rankService by lazy { createService(ChatroomRankApi::class.java) }

    suspend fun fetchRankEntries(
        offset: Int,
        roomId: Long,
        userId: Long,
        limit: Int,
        type: String,
        period: String
    ): DataResponse<ChatroomScoreTopThreeListEntity> {
        return request {
            rankService.getRankList(
                offset = offset, roomId = roomId, userId = userId, limit = limit, type = type, period = period
            )
        }
    }
}
