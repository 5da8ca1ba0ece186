package api

import app.config.ApiConfig
import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.entity.ChatConfigEntity
import app.cylatix.syveza.entity.CustomerServiceEntity
import app.cylatix.syveza.entity.FBReferrer
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.LocationEntity
import app.cylatix.syveza.entity.VideoCallFeedbackAwardEntity
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.WelcomeSplashBean
import java.util.HashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/** 应用 Retrofit服务接口。
 * */
interface AppApi {

    /** 获取 Facebook 推广来源。*/
    @GET("w2aFbConfig/getPixelToken")
    suspend fun getPixelToken(
        @Query("pixelId") pixelId: String
    ): DataResponse<FBReferrer>

    /** 获取用户配置。
     * [url] 用户配置请求URL。
     * return DataResponse<UserConfigBean.DataBean> 用户配置数据。*/
    @GET
    suspend fun getUserConfig(
        @Url url: String = ApiConfig.UserEndpoints.configUrl,
    ): DataResponse<UserConfigBean.DataBean>

    /** 获取游戏列表。*/
    @GET
    suspend fun getGame(
        @Url url: String = ApiConfig.jwtGamesUrl
    ): DataResponse<GameEntity>

    /** 获取 IM 配置。
     * */
    @GET
    suspend fun getChatConfig(
        @Url url: String = ApiConfig.imConfigUrl,
        @Query("userId") userId: String
    ): DataResponse<ChatConfigEntity>

    /** 发送 IM 心跳包。
     * */
    @GET
    suspend fun sendChatRoomHeart(
        @Url url: String = ApiConfig.heartbeatUrl,
        @QueryMap map: HashMap<String, Any>
    ): BaseResponse


    /** 提交通话反馈结果。
     * [reportReason] 反馈原因。
     * return DataResponse<VideoCallFeedbackAwardEntity> 通话反馈接口响应。*/
    @FormUrlEncoded
    @POST
    suspend fun submitVideoCallFeedback(
        @Url url: String = ApiConfig.callFeedbackUrl,

        @Field("callId") callId: String,
        @Field("reason") reportReason: Int,
    ): DataResponse<VideoCallFeedbackAwardEntity>

    /** 获取是否显示通话反馈的结果。
     * [callId] 通话 ID。
     * return DataResponse<VideoCallFeedbackEntity> 通话反馈接口响应。*/

    @GET
    suspend fun isShowVideoCallFeedback(
        @Url url: String = ApiConfig.callFeedbackUrl,
        @Query("callId") callId: String
    ): DataResponse<VideoCallFeedbackEntity>


    /** 获取地理位置。 [url] 获取位置的 url 地址。
     * return Response<LocationEntity> 获取当前位置函数响应。 */
    @GET
    suspend fun getLocation(
        @Url url: String = ApiConfig.ipLocationUrl
    ): Response<LocationEntity>


    /** 翻译文本。
     * [text] 待翻译的句子。
     * return DataResponse<TranslateBean.DataBean> 翻译结果。 */
    @FormUrlEncoded
    @POST
    suspend fun translate(
        @Url url: String = ApiConfig.translateUrl,

        @Field("text") text: String,
    ): DataResponse<TranslateBean.DataBean>


    /** 下载一个不在此 Retrofit 中的文件。
     * [url] url 请求文件的路径。
     * return ResponseBody 服务端返回的 ResponseBody。 */
    @GET
    @Streaming
    suspend fun downloadFile(
        @Url url: String,
    ): ResponseBody


    /** 上传应用激活及安装。
     * [url] 待上报激活的 url 地址。
     * [options] 待上报的 options 数据，非空，用于封装参数。
     * return BaseResponse 激活或安装上报接口。 */
    @FormUrlEncoded
    @POST
    suspend fun uploadDevice(
        @Url url: String = ApiConfig.deviceActivatedUrl,
        @FieldMap options: Map<String, Any>
    ): BaseResponse


    /** 上传一个不在此 Retrofit 中的文件。
     * [url] url 上传文件的资源标识符。
     * [body] 上传的文件请求体，非空。
     * return Response<Void> 服务端返回的无数据包装类。 */
    @PUT
    suspend fun uploadFile(
        @Url url: String,
        @Body body: RequestBody
    ): Response<Void>


    /** 上报一个通话事件，[url] 通话事件地址。
     * [body] 通话事件参数。
     * return BaseResponse BaseResponse 包装类。 */
    @POST
    suspend fun reportCallEvent(
        @Url url: String = ApiConfig.CallEndpoints.rtcEventReceiveListUrl,
        @Body body: HashMap<String, Any>
    ): BaseResponse

    /** 获取系统配置。
     * */
    @GET
    suspend fun getSystemConfig(
        @Url url: String = ApiConfig.systemConfigUrl
    ): DataResponse<WelcomeSplashBean.DataBean>


    /** 上报事件。
     * [eventEntity] 事件实体类，非空。
     * return BaseResponse 上报数据类。 */
    @POST
    suspend fun uploadEvent(
        @Url url: String = ApiConfig.metricsPushUrl,
        @Body eventEntity: AppEventEntity
    ): BaseResponse


    /** 获取文件上传 Token。
     * [url] 请求地址，非空。
     * [body] 请求体，非空。
     * return DataResponse<UploadImageBean.DataBean> 接口响应。*/
    @POST
    suspend fun getFileToken(
        @Url url: String = ApiConfig.fileUploadUrl,
        @Body body: RequestBody
    ): DataResponse<UploadImageBean.DataBean>


    /** 以请求体形式送礼。*/
    @POST
    suspend fun sendGift(
        @Url url: String = ApiConfig.giftSendUrl,
        @Body body: RequestBody,
    ): DataResponse<GiftSendBackBean.DataBean>


    /** 给主播送礼。
     * [streamId] 直播间标识符 ID。
     * [giftId] 礼物 ID。
     * [total] 礼物总数。
     * return DataResponse<GiftSendBackBean> 数据响应包装类。*/
    @FormUrlEncoded
    @POST
    suspend fun sendGift(
        @Url url: String = ApiConfig.LiveEndpoints.sendGiftOfLiveUrl,
        @Field("streamId") streamId: String,
        @Field("giftId") giftId: String,
        @Field("total") total: Int
    ): DataResponse<GiftSendBackBean>


    /** 获取直播礼物列表。
     * return DataResponse<VideoGiftEntity> 获取礼物列表的响应包装类。*/
    @GET
    suspend fun getLiveGiftList(
        @Url url: String = ApiConfig.maleGiftListUrl,
    ): DataResponse<VideoGiftEntity>

    /** 获取礼物列表。
     * return DataResponse<ListResponse<GiftBean>> 礼物实体类。*/
    @GET
    suspend fun getGiftList(
        @Url url: String = ApiConfig.giftListUrl,
    ): DataResponse<ListResponse<GiftBean>>


    /** 上传用户位置。
     * return BaseResponse 基本响应体。*/
    @FormUrlEncoded
    @POST
    suspend fun updateLocation(
        @Url url: String = ApiConfig.userLocationUrl,
        @Field("longitude") longitude: Double?,
        @Field("latitude") latitude: Double?
    ): BaseResponse


    /** 获取客服信息。
     * [url] 待获取客服信息的url 地址，非空。
     * [userId] 用户的 userId 。
     * return DataResponse<CustomerServiceEntity> 客服信息实体类。*/
    @GET
    suspend fun customerService(
        @Url url: String = ApiConfig.paymentFeedbackUrl,
        @Query("userId") userId: Long
    ): DataResponse<CustomerServiceEntity>


}
