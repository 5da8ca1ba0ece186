/*
 * Backs the wallet screens: it loads products, balance, pay channels, records, coupons and
 * chatroom income, and drives Google Play purchases. Each loader runs its repository call through
 * withIoContext inside launch, then sets a LiveData for the screen to observe. A purchase listener
 * is registered on the shared GooglePayRepository when the ViewModel is created and removed in
 * onCleared. Bought items are consumed, and the outcome is posted to purchaseStatus. Most network
 * steps are wrapped in showDialog/dismissDialog, and the screen state moves from waiting to
 * content or error.
 */
package app.cylatix.syveza.mvvm.vm

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.ChatroomIncomeRepository
import app.cylatix.syveza.chatroom.entity.WalletEntity
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.VipRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import app.cylatix.syveza.util.GoogleAdIdUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.WalletDetailBean
import com.example.common.base.mvvm.StateViewModel
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.ArrayList
import java.util.HashMap

/**
 * 钱包模块 ViewModel
 */
class WalletVM : StateViewModel() {

    private val mWalletRepository by lazy { WalletRepository() }
    private val incomeRepository by lazy { ChatroomIncomeRepository() }
    private val mVipRepository by lazy { VipRepository() }
    val walletDetailResult = MutableLiveData<DataResponse<WalletDetailBean.DataBean>>()
    val purchaseStatus = MutableLiveData<Boolean>()
    /**
     * This comes from getInstance, so it outlives this ViewModel, which is why the listener added
     * in init must be removed in onCleared.
     */
    private val mGooglePayRepository by lazy { GooglePayRepository.getInstance() }

    /** 账户数据（含余额） */
    val walletInfo = MutableLiveData<MyWalletBean.DataBean>()
    /** 商品列表 */
    val rechargeItems = MutableLiveData<List<RechargeBean.RechargeItemBean>>()
    /** 支付下单结果 */
    val payResult = MutableLiveData<DataResponse<PayBean.DataBeanX>>()
    /** 支付状态查询结果 */
    val payStatusResult = MutableLiveData<DataResponse<PayStatusBean.DataBean>>()
    /** VIP 配置 */
    val vipConfig = MutableLiveData<VipConfigEntity>()

    private val rechargeData = MutableLiveData<RechargeBean.DataBean>()

    val channelList = MutableLiveData<ListResponse<RechargeBean.ChannelBean>>()
    val incomeData = MutableLiveData<WalletEntity>()

    /** 购买结果回调 */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        onPurchasesUpdated(billingResult, list)
    }

    /**
     * Kept private so only this class sets it; outside code can only subscribe through
     * observeCouponList.
     */
    private val couponListResult = MutableLiveData<DataResponse<ListResponse<RechargeBean.RechargeItemBean>>>()

    /**
     * 初始化支付逻辑
     */
    init {
        // The screen starts in the waiting state. Only getWalletData and recordList later switch
        // it to content or error.
        toWaitState()
        // The listener is attached before any connection attempt, and ensureConnected is called
        // only when billing is not ready yet.
        mGooglePayRepository.addPurchaseListener(purchasesUpdatedListener)
        if (!mGooglePayRepository.isBillingReady) {
            mGooglePayRepository.ensureConnected()
        }
    }


    /**
     * Only entries in the PURCHASED state are handled; other states are skipped, and billingResult
     * is not read. Each bought item opens the dialog and is consumed. postValue is used because it
     * may be called from any thread.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (!purchases.isNullOrEmpty()) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    showDialog()
                    mGooglePayRepository.consumeAsync(purchase) {
                        purchaseStatus.postValue(it)
                        dismissDialog()
                    }
                }
            }
        }
    }

    /**
     * Products are fetched first. For a non-VIP user the VIP config is then fetched one after the
     * other, and a failure there is ignored. Whether the screen shows content or the load error
     * depends only on the product response.
     */
    fun getWalletData() {
        launch {
            val response = withIoContext { mWalletRepository.getProductList() }
            if (!MyApplication.currentUser.isVip) {
                val responseVipData = withIoContext { mVipRepository.getConfig() }
                if (responseVipData.isSuccess) {
                    vipConfig.value = responseVipData.data
                }
            }
            if (response.isSuccess) {
                val list = ArrayList<RechargeBean.RechargeItemBean>()
                // Only the first coupon price is kept, and it goes ahead of the normal items. For
                // example, coupons [A, B] and list [C, D] give [A, C, D], with B dropped.
                response.data?.couponPriceList?.takeIf { it.isNotEmpty() }?.let {
                    val firstCoupon = it.first()
                    // This changes the response object in place, marking that entry with type
                    // -9999.
                    firstCoupon.type = -9999
                    list.add(firstCoupon)
                }
                response.data?.list?.takeIf { it.isNotEmpty() }?.let {
                    list.addAll(it)
                }
                // The list is also stored on the application, so other screens read the same list.
                MyApplication.getInstance().rechargeItems = list
                rechargeItems.value = list
                toContentState()
            } else {
                showLoadError()
            }
        }
    }

    /**
     * Builds the list the same way as getWalletData, but without the VIP lookup or any state
     * change. A failed response changes nothing.
     */
    fun getProductList() {
        launch {
            val response = withIoContext { mWalletRepository.getProductList() }
            if (response.isSuccess) {
                val list = ArrayList<RechargeBean.RechargeItemBean>()
                response.data?.couponPriceList?.takeIf { it.isNotEmpty() }?.let {
                    val firstCoupon = it.first()
                    firstCoupon.type = -9999
                    list.add(firstCoupon)
                }
                response.data?.list?.takeIf { it.isNotEmpty() }?.let {
                    list.addAll(it)
                }
                MyApplication.getInstance().rechargeItems = list
                rechargeItems.value = list
            }

        }
    }


    fun getPayStatus(paymentId: String) {
        launch {
            val resp = withIoContext { mWalletRepository.getPayStatus(paymentId) }
            // The response is posted even when it failed, so observers must check isSuccess.
            payStatusResult.value = resp
        }
    }


    /**
     * 获取登录用户的钱包数据
     */
    fun getWallet() {
        launch {
            val response = withIoContext { mWalletRepository.getWallet() }
            if (response.isSuccess) {
                // Changes the cached user_config value in place without emitting a new value. If
                // the bus holds no value, nothing is updated. A missing count becomes 0.
                LiveDataBus.with("user_config", UserConfigBean::class.java).value?.data?.rechargeCouponsCount =
                    response.data?.rechargeCouponCount ?: 0
                walletInfo.value = response.data
            }
        }
    }

    /**
     * Builds the order parameters. deeplink is always true, and couponId is left out when it is
     * null or empty.
     */
    fun recharge(
        type: OrderType,
        priceId: String, channelId: String, trace: String, specialPriceId: Int, couponId: String?
    ) {
        val params = HashMap<String, Any>()
        params["priceId"] = priceId
        params["channelId"] = channelId
        params["trace"] = trace
        params["deeplink"] = true
        params["specialPriceId"] = specialPriceId
        if (!couponId.isNullOrEmpty()) {
            params["couponId"] = couponId
        }
        showDialog()
        launch {
            // The ad id is added inside the coroutine, after the dialog is shown, so the request
            // waits for it.
            params["googleId"] = GoogleAdIdUtils.getAdId()
            val response = withIoContext {
                // COIN orders go to recharge; every other OrderType buys a coupon.
                if (type == OrderType.COIN) {
                    mWalletRepository.recharge(params)
                } else {
                    mWalletRepository.buyCoupon(params)
                }
            }
            // Set for both success and failure; the caller decides what to do with it.
            payResult.value = response
            dismissDialog()
        }
    }

    /**
     * The callback from pay only closes the dialog. The actual purchase result comes back later
     * through purchasesUpdatedListener and onPurchasesUpdated.
     */
    fun startGooglePay(
        activity: Activity,
        type: OrderType,
        productId: String,
        channelId: String?,
        paymentId: String?,
        trace: String?,
        couponId: String?,
    ) {
        showDialog()
        // Note the order: trace is passed before paymentId, which differs from this method's own
        // parameter order.
        mGooglePayRepository.pay(
            activity,
            type,
            productId,
            channelId,
            trace,
            paymentId,
            couponId
        ) {
            dismissDialog()
        }
    }

    /**
     * On failure the server message is shown as a toast and channelList keeps its old value. The
     * dialog closes in both cases.
     */
    fun getPayList(scene: String, money: String, originalMoney: String? = null, couponMoney: String? = null) {
        showDialog()
        launch {
            val response = withIoContext { mWalletRepository.getPayList(money, scene, originalMoney, couponMoney) }
            if (response.isSuccess) {
                this@WalletVM.channelList.value = response.data
            } else {
                ToastUtils.showShort(response.msg)
            }
            dismissDialog()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the shared repository would keep a reference to the cleared ViewModel and
        // keep calling it.
        mGooglePayRepository.removePurchaseListener(purchasesUpdatedListener)
    }

    fun getCouponList() {
        launch {
            val response = withIoContext { mWalletRepository.getCouponList() }
            if (response.isSuccess) {
                // Only a successful list is cached on the application, but couponListResult
                // receives every response.
                MyApplication.getInstance().rechargeOptions = response.data?.list
            }
            couponListResult.value = response
        }
    }

    /**
     * offset pages through the records. The result is posted before the state switch, so observers
     * see the data even on error.
     */
    fun recordList(offset: Int) {
        launch {
            val response = withIoContext { mWalletRepository.recordList(offset) }
            walletDetailResult.value = response
            if (response.isSuccess) {
                toContentState()
            } else {
                showLoadError()
            }
        }
    }

    fun observeCouponList(owner: LifecycleOwner, observer: Observer<DataResponse<ListResponse<RechargeBean.RechargeItemBean>>>) {
        couponListResult.observe(owner, observer)
    }
    /**
     * 获取房间收益数据
     */
    fun getChatroomIncome() {
        launch {
            // Income is requested for the current user's id.
            val response = withIoContext { incomeRepository.getWallet(userId = MyApplication.currentUser.id) }
            if (response.isSuccess) {
                incomeData.value = response.data
            }
        }
    }
}
