/*
 * Retrofit suspend calls for the wallet and its top-ups, each defaulting to an
 * ApiConfig.RechargeEndpoints URL. GETs read products, coupon-priced items, pay channels, payment
 * status, the walletLogGold records and the wallet itself. POSTs submit a recharge or coupon
 * purchase, create orders, or post a purchase token. Form-encoded calls carry their fields in the
 * body, and the other calls put their arguments in the query string.
 */
package api

import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface WalletApi {
    // === 充值 ===
    @GET
    suspend fun getProductList(@Url url: String = app.config.ApiConfig.RechargeEndpoints.priceListV3Url): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.RechargeBean.DataBean>

    /**
     * Each map entry becomes a form field in the body, with its value written using toString.
     * Retrofit throws IllegalArgumentException on a null key or value.
     */
    @FormUrlEncoded @POST
    suspend fun recharge(
        @Url url: String = app.config.ApiConfig.RechargeEndpoints.submitV3Url,
        @FieldMap fields: HashMap<String, Any>
    ): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.PayBean.DataBeanX>

    /**
     * money and scene are always sent. originalMoney and couponMoney are dropped from the query
     * when null, so a caller can leave them out by passing null.
     */
    @GET
    suspend fun getPayList(
        @Url url: String = app.config.ApiConfig.RechargeEndpoints.channelListMoreUrl,
        @Query("money") money: String,
        @Query("scene") scene: String,
        @Query("originalMoney") originalMoney: String?,
        @Query("couponMoney") couponMoney: String?
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.base.ListResponse<com.syveza.app.mvp.bean.RechargeBean.ChannelBean>>

    /**
     * All four ids are non-null Strings, so each query appears on every call.
     */
    @POST
    suspend fun createOrder(
        @Url url: String = app.config.ApiConfig.RechargeEndpoints.googleSubmitV3Url,
        @Query("productId") productId: String,
        @Query("priceId") priceId: String,
        @Query("specialPriceId") specialPriceId: String,
        @Query("couponId") couponId: String
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.CreateOrderEntity>

    @GET
    suspend fun getCouponList(
        @Url url: String = app.config.ApiConfig.RechargeEndpoints.couponsPriceListUrl
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.base.ListResponse<com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean>>

    /**
     * A null paymentId leaves the query out, and the request goes to payStatusUrl with no
     * parameters.
     */
    @GET
    suspend fun getPayStatus(
        @Url url: String = app.config.ApiConfig.RechargeEndpoints.payStatusUrl,
        @Query("paymentId") paymentId: String?
    ): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.PayStatusBean.DataBean>

    @GET
    suspend fun recordList(
        @Url url: String = app.config.ApiConfig.RechargeEndpoints.walletLogGoldUrl,
        @Query("offset") offset: Int
    ): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.WalletDetailBean.DataBean>

    @GET
    suspend fun getWallet(
        @Url url: String = app.config.ApiConfig.RechargeEndpoints.walletUrl
    ): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.MyWalletBean.DataBean>

    /**
     * Sends its map the same way as recharge, as form fields built with toString, to
     * couponsSubmitUrl.
     */
    @FormUrlEncoded @POST
    suspend fun buyCoupon(
        @Url url: String = app.config.ApiConfig.RechargeEndpoints.couponsSubmitUrl,
        @FieldMap fields: HashMap<String, Any>
    ): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.PayBean.DataBeanX>

    @POST
    suspend fun createCouponOrder(
        @Url url: String = app.config.ApiConfig.RechargeEndpoints.couponsGoogleSubmitUrl,
        @Query("priceId") priceId: String
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.CreateOrderEntity>

    /**
     * token and productId are posted as form fields, and only a BaseResponse comes back, with no
     * order or pay data.
     */
    @FormUrlEncoded @POST
    suspend fun googlePay(@Url url: String = app.config.ApiConfig.RechargeEndpoints.payGoogleBuyUrl, @Field("token") token: String, @Field("productId") productId: String): app.cylatix.syveza.entity.base.BaseResponse
}
