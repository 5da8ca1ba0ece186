/*
 * Sign-in calls come in two pairs. Member sign-in reads its config and posts the sign-in on the
 * same vipCheckInUrl, told apart by GET or POST. Recharge sign-in reads its config from
 * dailyRewardsUrl and posts to checkInUrl.
 */
package api

import app.config.ApiConfig
import app.cylatix.syveza.entity.RechargeSignInConfigEntity
import app.cylatix.syveza.entity.RechargeSignInEntity
import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.SignInAwardBean
import com.syveza.app.mvp.bean.SignInConfigBean

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Every url parameter has an ApiConfig default, which Kotlin fills in when the caller leaves it
 * out. An absolute URL passed instead overrides Retrofit's base URL.
 */
interface SignInApi {

    /**
     * 获取签到相关配置
     */
    @GET
    suspend fun getConfig(
        @Url url: String = ApiConfig.CheckInEndpoints.vipCheckInUrl
    ): DataResponse<SignInConfigBean.DataBean>

    /**
     * 获取充值签到信息
     */
    @GET
    suspend fun getRechargeConfig(
        @Url url: String = ApiConfig.CheckInEndpoints.dailyRewardsUrl
    ): DataResponse<RechargeSignInConfigEntity>

    /**
     * 会员签到请求
     */
    @POST
    suspend fun signIn(
        @Url url: String = ApiConfig.CheckInEndpoints.vipCheckInUrl
    ): DataResponse<SignInAwardBean.DataBean>

    /**
     * 充值签到请求
     */
    @POST
    suspend fun rechargeSignIn(
        @Url url: String = ApiConfig.CheckInEndpoints.checkInUrl
    ): DataResponse<RechargeSignInEntity>
}
