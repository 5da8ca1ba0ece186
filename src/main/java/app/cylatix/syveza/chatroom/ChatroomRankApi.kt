/*
 * Fetches a room ranking page as a suspend Retrofit call; the url defaults to the rank endpoint in
 * ApiConfig, and since no query value is nullable, all six always appear in the request.
 */
package app.cylatix.syveza.chatroom

import app.config.ApiConfig
import app.cylatix.syveza.chatroom.entity.ChatroomScoreTopThreeListEntity
import app.cylatix.syveza.entity.base.DataResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ChatroomRankApi {


    /**
     * 获取房间排行列表
     */
    @GET
    suspend fun getRankList(
        @Url url: String = ApiConfig.RoomEndpoints.rankTopUrl,
        @Query("offset") offset: Int,
        @Query("roomId") roomId: Long,
        @Query("userId") userId: Long,
        @Query("limit") limit: Int,
        @Query("type") type: String,
        @Query("period") period: String
    ): DataResponse<ChatroomScoreTopThreeListEntity>
}
