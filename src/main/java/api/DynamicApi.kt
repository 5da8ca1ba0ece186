package api

import app.config.ApiConfig
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.MyDynamicBean
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 动态系统相关API接口
 * 包含动态列表、点赞操作等功能
 */
interface DynamicApi {

    // ===== 动态列表 =====
    /**
     * 获取动态列表
     * @param userId 用户ID
     * @param offset 偏移量（分页参数）
     * @return 动态列表响应
     */
    @GET
    suspend fun getDynamicList(
        @Url url: String = ApiConfig.PostEndpoints.userPostUrl,
        @Query("userId") userId: String?,
        @Query("offset") offset: Int
    ): DataResponse<MyDynamicBean.DataBean>


    // ===== 动态点赞 =====
    /**
     * 点赞动态
     * @param postId 动态ID
     * @return 基础响应（无数据）
     */
    @POST
    suspend fun like(
        @Url url: String = ApiConfig.PostEndpoints.postLikeUrl,
        @Query("postId") postId: String
    ): BaseResponse

    /**
     * 取消点赞动态
     * @param postId 动态ID
     * @return 基础响应（无数据）
     */
    @DELETE
    suspend fun unLike(
        @Url url: String = ApiConfig.PostEndpoints.postLikeUrl,
        @Query("postId") postId: String
    ): BaseResponse

    /**
     * 删除动态
     * @param postId 动态ID
     * @return 基础响应（无数据）
     */
    @DELETE
    suspend fun delete(
        @Url url: String = ApiConfig.PostEndpoints.postUrl,
        @Query("postId") postId: String
    ): BaseResponse
}
