/*
 * Exposes the recharge API's endpoints as suspend functions, each passing its service call as a
 * lambda to the inherited request helper, which yields the DataResponse returned to callers. The
 * two purchase methods also attach the advertising id.
 */
package app.cylatix.syveza.mvvm.repository

import api.RechargeApi
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.util.GoogleAdIdUtils
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean

class VipRepository : RetrofitRepository() {

    /**
     * Built on first access through createService, then reused by every method of this instance.
     */
    private val mVipService by lazy {
        createService(RechargeApi::class.java)
    }

    /**
     * vipMonths may be null and is forwarded unchanged.
     */
    suspend fun svipPayList(money: String,vipMonths:String?): DataResponse<ListResponse<RechargeBean.ChannelBean>> {
        return request { mVipService.getSvipPayList(money = money,vipMonths = vipMonths) }
    }

    suspend fun svipBuy(priceId:String,channelId:String,trace:String,deeplink:Boolean): DataResponse<PayBean.DataBeanX> {
        // The advertising id is read again on every purchase rather than cached.
        return request { mVipService.svipBuy(priceId = priceId,channelId = channelId,trace = trace,deeplink = deeplink,googleId = GoogleAdIdUtils.getGoogleAdId()) }
    }

    suspend fun getProductList(): DataResponse<ListResponse<RechargeBean.RechargeItemBean>> {
        return request { mVipService.getProductList() }
    }

    suspend fun getPrice(): DataResponse<RechargeBean.DataBean> {
        return request { mVipService.getPrice() }
    }

    /**
     * Takes the same arguments as svipBuy but calls the service's buy endpoint.
     */
    suspend fun buy(priceId:String,channelId:String,trace:String,deeplink:Boolean): DataResponse<PayBean.DataBeanX> {
        return request { mVipService.buy(priceId = priceId,channelId = channelId,trace = trace,deeplink = deeplink,googleId = GoogleAdIdUtils.getGoogleAdId()) }
    }

    suspend fun getConfig(): DataResponse<VipConfigEntity> {
        return request { mVipService.getConfig() }
    }
}
