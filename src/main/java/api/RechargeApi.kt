/*
 * Retrofit suspend calls for VIP purchases, defaulting to ApiConfig.VipEndpoints URLs. GETs read
 * the config, the price and product lists, and the pay channels for a money amount; a null
 * vipMonths is left out of that query. POSTs either submit a purchase with a price, channel and
 * trace, returning PayBean.DataBeanX, or create an order for a product id, returning
 * CreateOrderEntity.
 */
package api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface RechargeApi {
    // === 充值与会员 ===
    @GET
    suspend fun getSvipPayList(
        @Url url: String = app.config.ApiConfig.VipEndpoints.vipMultiListMoreUrl,
        @Query("money") money: String,
        @Query("vipMonths") vipMonths: String?
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.base.ListResponse<com.syveza.app.mvp.bean.RechargeBean.ChannelBean>>

    @GET
    suspend fun getPrice(
        @Url url: String = app.config.ApiConfig.VipEndpoints.priceListV2Url
    ): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.RechargeBean.DataBean>

    @GET
    suspend fun getProductList(
        @Url url: String = app.config.ApiConfig.VipEndpoints.vipMultiPriceListUrl
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.base.ListResponse<com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean>>

    @POST
    suspend fun buy(
        @Url url: String = app.config.ApiConfig.VipEndpoints.buyVipUrl,
        @Query("priceId") priceId: String,
        @Query("channelId") channelId: String,
        @Query("trace") trace: String,
        @Query("deeplink") deeplink: Boolean,
        @Query("googleId") googleId: String
    ): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.PayBean.DataBeanX>

    /**
     * Takes the same query set as buy and differs only in its default endpoint, vipMultiSubmitUrl
     * instead of buyVipUrl.
     */
    @POST
    suspend fun svipBuy(
        @Url url: String = app.config.ApiConfig.VipEndpoints.vipMultiSubmitUrl,
        @Query("priceId") priceId: String,
        @Query("channelId") channelId: String,
        @Query("trace") trace: String,
        @Query("deeplink") deeplink: Boolean,
        @Query("googleId") googleId: String
    ): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.PayBean.DataBeanX>

    @GET
    suspend fun getConfig(
        @Url url: String = app.config.ApiConfig.VipEndpoints.vipConfigUrl
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.VipConfigEntity>

    /**
     * Sends a priceId as well as the productId, while createOrder below sends the productId alone.
     */
    @POST
    suspend fun svipCreateOrder(
        @Url url: String = app.config.ApiConfig.VipEndpoints.vipMultiGoogleSubmitUrl,
        @Query("priceId") priceId: String,
        @Query("productId") productId: String
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.CreateOrderEntity>

    @POST
    suspend fun createOrder(
        @Url url: String = app.config.ApiConfig.VipEndpoints.googleBuyVipOrderUrl,
        @Query("productId") productId: String
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.CreateOrderEntity>
}
