/*
 * ViewModel for the VIP and SVIP purchase screens. It loads prices, config, products and payment
 * channels from the repositories into LiveData, starts server-side orders, and runs Google Play
 * billing. Most actions show a dialog, run the repository call through withIoContext inside
 * launch, set LiveData with the result and then dismiss the dialog. A purchase listener is
 * registered with the shared billing repository at construction and removed in onCleared. Both
 * channel loaders write to channelList, so whichever finishes last wins.
 */
package app.cylatix.syveza.mvvm.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.VipConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.VipRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.example.common.base.mvvm.StateViewModel
import com.android.billingclient.api.PurchasesUpdatedListener

class VipVM : StateViewModel() {

    private val vipRepository by lazy { VipRepository() }
    private val walletRepository by lazy { WalletRepository() }
    private val userRepository by lazy { UserRepository() }
    /**
     * Obtained through getInstance, so it outlives this ViewModel and the listener must be removed
     * in onCleared.
     */
    private val googlePayRepository by lazy { GooglePayRepository.getInstance() }
    val rechargeBean = MutableLiveData<RechargeBean.DataBean>()
    /**
     * Written with postValue because it is set inside the consume callback, and postValue works
     * from any thread.
     */
    val purchaseResult = MutableLiveData<Boolean>()
    val payResult = MutableLiveData<DataResponse<PayBean.DataBeanX>>()
    val payStatus = MutableLiveData<PayStatusBean.DataBean>()
    val vipConfig = MutableLiveData<VipConfigEntity>()
    val productList = MutableLiveData<DataResponse<ListResponse<RechargeBean.RechargeItemBean>>>()
    val channelList = MutableLiveData<ListResponse<RechargeBean.ChannelBean>>()


    /**
     * Held in a field so the same instance that was added can be removed later.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    init {
        // The screen stays in the wait state until loadPrice moves it to success or error.
        toWaitState()
        googlePayRepository.addPurchaseListener(purchasesUpdatedListener)
        // Connect to the billing service if it is not ready yet
        if (!googlePayRepository.isBillingReady) {
            googlePayRepository.ensureConnected()
        }
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // billingResult is never inspected; only the states of the returned purchases decide what
        // happens.
        if (purchases.isNullOrEmpty()) return
        purchases.forEach { purchase ->
            if (purchase.purchaseState == PurchaseState.PURCHASED) {
                showDialog()
                // Each purchased item is consumed separately, so two purchases show the dialog
                // twice and post two results.
                googlePayRepository.consumeAsync(purchase) { success ->
                    // Refresh the user after a successful purchase
                    if (success) {
                        // The user refresh is launched without being awaited, so purchaseResult is
                        // posted before the refresh finishes.
                        launch {
                            withIoContext {
                                userRepository.getUser2()
                            }
                        }
                    }
                    purchaseResult.postValue(success)
                    dismissDialog()
                }
            }
        }
    }

    fun startGooglePay(
        activity: Activity,
        type: OrderType,
        productId: String,
        goodsId: String? = null,
        rechargeTrace: String? = null
    ) {
        showDialog()
        // goodsId is passed as priceId. The callback only closes the dialog; the purchase outcome
        // arrives through the listener.
        googlePayRepository.pay(
            activity,
            type,
            productId,
            priceId = goodsId,
            rechargeTrace = rechargeTrace
        ) {
            dismissDialog()
        }
    }

    fun svipBuy(priceId: String, channelId: String, trace: String){
        showDialog()
        launch {
            // The whole response is stored, failures included, so observers must check success
            // themselves; no toast is shown here.
            payResult.value = withIoContext {
                vipRepository.svipBuy(priceId, channelId, trace, true)
            }
            dismissDialog()
        }
    }

    fun loadProductList(){
        // Runs without a dialog and stores failed responses as well.
        launch {
            productList.value = withIoContext {
                vipRepository.getProductList()
            }
        }
    }

    fun loadSvipPayList(money: String, vipMonths: String){
        showDialog()
        launch {
            withIoContext {
                vipRepository.svipPayList(money, vipMonths)
            }.also {
                if (it.isSuccess){
                    // Channels are replaced only on success; on failure the previous list stays
                    // and the server message is shown.
                    channelList.value = it.data
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
            dismissDialog()
        }
    }

    fun checkPayStatus(paymentId: String) {
        showDialog()
        launch {
            withIoContext {
                walletRepository.getPayStatus(paymentId)
            }.also {
                if (it.isSuccess){
                    // The user is refreshed and awaited before payStatus is set, so the refresh
                    // has finished by the time observers see the status.
                    if (it.data?.success == true){
                        withIoContext {
                            userRepository.getUser2()
                        }
                    }
                    // Set even when the payment is reported as unsuccessful, so observers must
                    // read its success flag.
                    payStatus.value = it.data
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
            dismissDialog()
        }
    }

    fun loadPrice() {
        launch {
            withIoContext {
                vipRepository.getPrice()
            }.apply {
                if (this.isSuccess) {
                    // This is the only method that changes the screen state.
                    toSuccessState()
                    rechargeBean.value = this.data
                } else {
                    toErrorState()
                }
            }
        }
    }

    fun buy(priceId: String, channelId: String, trace: String) {
        showDialog()
        launch {
            payResult.value = withIoContext {
                vipRepository.buy(priceId, channelId, trace, true)
            }
            dismissDialog()
        }
    }

    fun loadVipConfig() {
        launch {
            withIoContext {
                vipRepository.getConfig()
            }.apply {
                // A failed request leaves vipConfig unchanged and gives no feedback.
                if (this.isSuccess) {
                    vipConfig.value = this.data
                }
            }
        }
    }

    fun loadPayList(money: String){
        showDialog()
        launch {
            withIoContext {
                // The channel type is fixed to "vip", unlike loadSvipPayList, which also sends the
                // month count.
                walletRepository.getPayList(money, "vip")
            }.also {
                if (it.isSuccess){
                    channelList.value = it.data
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
            dismissDialog()
        }
    }

    override fun onCleared() {
        super.onCleared()
        googlePayRepository.removePurchaseListener(purchasesUpdatedListener)
    }

}
