/*
 * Retrofit calls for user accounts and social features: reading and updating the profile,
 * visitors, fans and follows, the block list, received gifts, notification settings, IM user
 * cards, post images, account deletion and recharge feedback. Every method is a suspend function
 * whose url defaults to an ApiConfig endpoint, so callers usually pass only the data. The visitor,
 * block, fan and follow lists page with an Int offset, while users are identified by String ids.
 * Calls that fetch data return a DataResponse of a typed bean, and calls that only act return
 * BaseResponse.
 */
package api

import app.config.ApiConfig
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.entity.NewUserInfoEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.BlackListBean
import com.syveza.app.mvp.bean.MessageActiveBean
import com.syveza.app.mvp.bean.MessageSettingBean
import com.syveza.app.mvp.bean.MyLikeBean
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.OtherUserBean
import com.syveza.app.mvp.bean.PersonalGiftBean
import com.syveza.app.mvp.bean.ViewedLogBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * follow and unfollow share followUrl, just as addBlackList and removeBlackList share blockUrl.
 * POST adds and DELETE removes, and toUserId always travels in the query string, even on POST.
 * updateUser and updateNotificationSetting send a caller-built RequestBody, so the caller chooses
 * its media type. deleteAccount declares no body, so Retrofit sends an empty one. rechargeFeedback
 * is form-encoded: fileIds goes as a single String field, and Retrofit leaves a null content out
 * of the form. getFansList and getFollowList both decode into MyLikeBean.DataBean.
 */
interface UserApi {

    /**
     * 获取访客记录列表
     */
    @GET
    suspend fun getVisitList(
        @Url url: String = ApiConfig.UserEndpoints.viewedLogUrl,
        @Query("offset") offset: Int
    ): DataResponse<ViewedLogBean.DataBean>

    /**
     * 查看用户
     */
    @GET
    suspend fun getUser(
        @Url url: String = ApiConfig.UserEndpoints.userRootUrl
    ): DataResponse<MyUserBean.DataBean>

    /**
     * 获取用戶信息
     */
    @GET
    suspend fun getUserDetail(
        @Url url: String = ApiConfig.UserEndpoints.userDetailUrl,
        @Query("id") id: String
    ): DataResponse<OtherUserBean.DataBean>

    /**
     * 关注用户
     */
    @POST
    suspend fun follow(
        @Url url: String = ApiConfig.UserEndpoints.followUrl,
        @Query ("toUserId") toUserId: String
    ): BaseResponse

    /**
     * 取关用户
     */
    @DELETE
    suspend fun unfollow(
        @Url url: String = ApiConfig.UserEndpoints.followUrl,
        @Query ("toUserId") toUserId: String
    ): BaseResponse

    /**
     * 获取黑名单列表
     */
    @GET
    suspend fun getBlackList(
        @Url url: String = ApiConfig.UserEndpoints.blockListUrl,
        @Query("offset") offset: Int
    ): DataResponse<BlackListBean.DataBean>

    /**
     * 添加用户进入黑名单
     */
    @POST
    suspend fun addBlackList(
        @Url url: String = ApiConfig.UserEndpoints.blockUrl,
        @Query("toUserId") toUserId: String
    ): BaseResponse

    /**
     * 移除黑名单
     */
    @DELETE
    suspend fun removeBlackList(
        @Url url: String = ApiConfig.UserEndpoints.blockUrl,
        @Query("toUserId") toUserId: String
    ): BaseResponse

    /**
     * 获取个人礼物列表
     */
    @GET
    suspend fun getGiftList(
        @Url url: String = ApiConfig.UserEndpoints.receiveStatsUrl,
        @Query("userId") userId: String
    ): DataResponse<PersonalGiftBean.Data>


    /**
     * 获取用户详情
     */
    @GET
    suspend fun getUserInfo(
        @Url url: String = ApiConfig.UserEndpoints.maxCardUrl,
        @Query("userId") userId: String
    ): DataResponse<NewUserInfoEntity>

    /**
     * 获取粉丝列表
     */
    @GET
    suspend fun getFansList(
        @Url url: String = ApiConfig.UserEndpoints.followFansListUrl,
        @Query("offset") offset: Int
    ): DataResponse<MyLikeBean.DataBean>

    /**
     * 获取关注列表
     */
    @GET
    suspend fun getFollowList(
        @Url url: String = ApiConfig.UserEndpoints.followingListUrl,
        @Query("offset") offset: Int
    ): DataResponse<MyLikeBean.DataBean>

    /**
     * 获取消息通知配置
     */
    @GET
    suspend fun getNotificationSetting(
        @Url url: String = ApiConfig.UserEndpoints.settingNotifUrl
    ): DataResponse<MessageSettingBean.DataBean>

    /**
     * 修改消息通知配置
     */
    @POST
    suspend fun updateNotificationSetting(
        @Url url: String = ApiConfig.UserEndpoints.settingNotifUrl,
        @Body body: RequestBody
    ): BaseResponse

    /**
     * 更新用户信息
     */
    @POST
    suspend fun updateUser(
        @Url url: String = ApiConfig.UserEndpoints.userUrl,
        @Body body: RequestBody
    ): BaseResponse

    /**
     * 删除账号
     */
    @POST
    suspend fun deleteAccount(
        @Url url: String = ApiConfig.UserEndpoints.unregisterUrl,
    ): BaseResponse
    
    /**
     * 上报充值反馈
     */
    @FormUrlEncoded
    @POST
    suspend fun rechargeFeedback(
        @Url url: String = ApiConfig.UserEndpoints.rechargeFeedbackSubmitUrl,
        @Field("fileIds") fileIds: String,
        @Field("content") content: String?
    ): BaseResponse

    /**
     * 获取IM用户卡片
     */
    @GET
    suspend fun getIMUserCard(
        @Url url: String = ApiConfig.UserEndpoints.imCardUrl,
        @Query("userId") userId: String
    ): DataResponse<IMUserCardEntity>

    /**
     * 获取推动通知列表
     */
    @GET
    suspend fun getActiveList(
        @Url url: String = ApiConfig.UserEndpoints.activeListUrl
    ): DataResponse<MessageActiveBean.DataBean>

    /**
     * 查看用户动态列表
     */
    @GET
    suspend fun getPostImageList(
        @Url url: String = ApiConfig.UserEndpoints.postImageListUrl,
        @Query("userId") userId: String
    ): DataResponse<AlbumBean.DataBean>
}
