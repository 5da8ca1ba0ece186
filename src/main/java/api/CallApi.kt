package api

import app.config.ApiConfig
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.VideoCallRecordBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 通话相关API接口
 * 包含通话控制、记录管理等功能
 */
interface CallApi {
    // ===== 通话控制 =====
    /**
     * 发起通话呼叫请求
     * @param hashMap 通话请求参数
     * @return 通话实体响应
     */
    @POST
    suspend fun request(
        @Url url: String = ApiConfig.CallEndpoints.eveRequestUrl,
        @Body hashMap: HashMap<String, Any?>
    ): DataResponse<CallEntity?>

    /**
     * 接受通话请求
     * @param hashMap 接受通话参数
     * @return 通话实体响应
     */
    @POST
    suspend fun accept(
        @Url url: String = ApiConfig.CallEndpoints.eveAcceptUrl,
        @Body hashMap: HashMap<String, Any>
    ): DataResponse<CallEntity?>

    /**
     * 拒绝通话请求
     * @param hashMap 拒绝通话参数
     * @return 基础响应（无数据）
     */
    @POST
    suspend fun reject(
        @Url url: String = ApiConfig.CallEndpoints.eveRejectUrl,
        @Body hashMap: HashMap<String, Any?>
    ): BaseResponse

    /**
     * 取消通话请求
     * @param hashMap 取消通话参数
     * @return 基础响应（无数据）
     */
    @POST
    suspend fun cancelRequest(
        @Url url: String = ApiConfig.CallEndpoints.eveCancelUrl,
        @Body hashMap: HashMap<String, Any>
    ): BaseResponse

    /**
     * 通过参数挂断通话
     * @param hashMap 挂断通话参数
     * @return 通话实体响应
     */
    @POST
    suspend fun hangUp(
        @Url url: String = ApiConfig.CallEndpoints.eveEndUrl,
        @Body hashMap: HashMap<String, Any>
    ): DataResponse<CallEntity?>

    /**
     * 挂断通话
     * @param body 请求体
     * @return 挂断通话信息响应
     */
    @POST
    suspend fun hangUp(
        @Url url: String = ApiConfig.CallEndpoints.hangUpUrl,
        @Body body: RequestBody
    ): DataResponse<CallHangUpBean.DataBean?>

    /**
     * 举报通话对象
     * @param userId 通话ID（callId）
     * @return 基础响应（无数据）
     */
    @POST
    @FormUrlEncoded
    suspend fun report(
        @Url url: String = ApiConfig.CallEndpoints.reportContactUrl,
        @Field("callId") userId: String
    ): BaseResponse

    // ===== 通话详情与记录 =====
    /**
     * 获取通话详情
     * @param params 通话详情查询参数
     * @return 通话详情响应
     */
    @POST
    @FormUrlEncoded
    suspend fun getCallDetail(
        @Url url: String = ApiConfig.CallEndpoints.dialUrl,
        @FieldMap params: Map<String, Any>
    ): DataResponse<CallDialBean.DataBean?>

    /**
     * 获取通话记录列表
     * @param offset 偏移量（分页参数）
     * @return 通话记录响应
     */
    @GET
    suspend fun getCallRecord(
        @Url url: String = ApiConfig.CallEndpoints.recordListUrl,
        @Query("offset") offset: Int
    ): DataResponse<VideoCallRecordBean.Data?>
}
