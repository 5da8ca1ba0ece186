package api

import app.config.ApiConfig
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.UserSignEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 直播系统相关API接口
 * 包含直播间管理、用户列表、IM 消息检查等功能
 */
interface LiveStreamApi {

    // ===== 直播间基础功能 =====
    /**
     * 获取在线直播列表
     * @param offset 偏移量（分页参数）
     * @return 直播间列表响应
     */
    @GET
    suspend fun getOnlineList(
        @Url url: String = ApiConfig.LiveEndpoints.listPageUrl,
        @Query("offset") offset: Int
    ): DataResponse<ListResponse<LiveStreamUserEntity>>

    /**
     * 进入直播间
     * @param userId 用户ID
     * @return 进入直播间响应
     */
    @POST
    suspend fun enterLiveStream(
        @Url url: String = ApiConfig.LiveEndpoints.watchUrl,
        @Query("userId") userId: Long
    ): DataResponse<WatchLiveEntity>

    /**
     * 离开直播间
     * @param userId 用户ID
     * @return 基础响应（无数据）
     */
    @POST
    suspend fun quitLiveStream(
        @Url url: String = ApiConfig.LiveEndpoints.exitWatchUrl,
        @Query("userId") userId: Long
    ): BaseResponse

    // ===== 用户管理 =====
    /**
     * 获取在线用户列表
     * @param limit 限制数量
     * @return 在线用户列表响应
     */
    @GET
    suspend fun getMessageOnlineList(
        @Url url: String = ApiConfig.LiveEndpoints.listUrl,
        @Query("limit") limit: Int
    ): DataResponse<ListResponse<LiveStreamUserEntity>>

    /**
     * 刷新用户签名
     * @param url API端点URL
     * @return 用户签名响应
     */
    @POST
    suspend fun refreshUserSign(
        @Url url: String = ApiConfig.LiveEndpoints.refreshUserSigUrl
    ): DataResponse<UserSignEntity>

    // ===== IM 消息检查 =====
    /**
     * 检查直播 IM 消息
     * @param raidsId 直播流ID（streamId）
     * @param message 消息内容
     * @return 基础响应（无数据）
     */
    @POST
    @FormUrlEncoded
    suspend fun checkPreVideoStreamIm(
        @Url url: String = ApiConfig.LiveEndpoints.checkPreImUrl,
        @Field("streamId") streamId: String?,
        @Field("message") message: String?
    ): BaseResponse
}
