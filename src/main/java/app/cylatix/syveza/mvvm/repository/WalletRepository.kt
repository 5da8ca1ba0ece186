/*
 * Wallet and payment calls exposed as suspend functions, each forwarding its arguments unchanged
 * to one shared WalletApi service and passing that call to request from RetrofitRepository. The
 * repository holds no other state, so calls can be made in any order.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import api.WalletApi
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.WalletDetailBean

/**
 * @description：钱包、支付
 */
class WalletRepository : RetrofitRepository() {

    /**
     * Built lazily on first access and then reused by every method of this repository instance.
     */
    val walletService by lazy {
        createService(WalletApi::class.java)
    }

    suspend fun getWallet(): DataResponse<MyWalletBean.DataBean> {
        return request { walletService.getWallet() }
    }

    suspend fun getProductList(): DataResponse<RechargeBean.DataBean> {
        return request { walletService.getProductList() }
    }

    /**
     * A null paymentId is forwarded as is, without any check here.
     */
    suspend fun getPayStatus(paymentId: String?): DataResponse<PayStatusBean.DataBean> {
        return request { walletService.getPayStatus(paymentId = paymentId) }
    }

    /**
     * originalMoney and couponMoney default to null, so callers with no coupon can pass only money
     * and scene.
     */
    suspend fun getPayList(
        money: String,
        scene: String,
        originalMoney: String? = null,
        couponMoney: String? = null
    ): DataResponse<ListResponse<RechargeBean.ChannelBean>> {
        return request { walletService.getPayList(money = money, scene = scene, originalMoney = originalMoney, couponMoney = couponMoney) }
    }

    /**
     * The caller builds the whole field map; this method adds or checks no keys.
     */
    suspend fun buyCoupon(params: HashMap<String, Any>): DataResponse<PayBean.DataBeanX> {
        return request { walletService.buyCoupon(fields = params) }
    }

    suspend fun recharge(params: HashMap<String, Any>): DataResponse<PayBean.DataBeanX> {
        return request { walletService.recharge(fields = params) }
    }

    /**
     * Paging is left to the caller, which passes the offset straight through.
     */
    suspend fun recordList(offset: Int): DataResponse<WalletDetailBean.DataBean> {
        return request { walletService.recordList(offset = offset) }
    }
    
    suspend fun getCouponList(): DataResponse<ListResponse<RechargeBean.RechargeItemBean>> {
        return request { walletService.getCouponList() }
    }

    /**
     * Unlike the other calls, this one returns a BaseResponse with no data payload.
     */
    suspend fun googlePay(token: String, productId: String): BaseResponse {
        return request { walletService.googlePay(token = token, productId = productId) }
    }

}
