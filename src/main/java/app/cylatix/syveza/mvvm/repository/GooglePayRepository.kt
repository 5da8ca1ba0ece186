/*
 * Connects to Google Play Billing to sell one-time in-app products, and ties each purchase to an
 * order created on the app's server. Product lookups report through registered detail listeners.
 * `pay` looks up the product, creates a server order for the order type and launches the billing
 * flow with the user id and order reference. Purchase updates go to the registered purchase
 * listeners. Purchases are reported to the server before they are consumed. One billing client,
 * the two listener lists and a main-thread coroutine scope are shared by all methods, and any
 * method that finds the client not ready connects first and then calls itself again.
 */
package app.cylatix.syveza.mvvm.repository

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import api.RechargeApi
import api.WalletApi
import app.cylatix.syveza.entity.CreateOrderEntity
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.duoyo.bolo.R
import app.recharge.ConfirmDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.syveza.app.mvp.application.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Single shared instance: the constructor is private, so callers go through `getInstance`, and
 * every caller shares the same billing client and listener lists.
 */
class GooglePayRepository private constructor() : RetrofitRepository() {

    private val mWalletService by lazy { createService(WalletApi::class.java) }
    private val mVipService by lazy { createService(RechargeApi::class.java) }

    /**
     * Coroutines launched here start on the main thread; each network or billing call moves to the
     * IO dispatcher with `withContext`, so listener callbacks and `onResult` run back on the main
     * thread.
     */
    private val scope by lazy { MainScope() }
    private val billingClient: BillingClient
    /**
     * Filled by `addProductDetailsListener`, which skips duplicates; every product lookup reports
     * to every listener in this list, whoever started it.
     */
    private val productDetailsListeners = mutableListOf<ProductDetailsListener>()
    /**
     * Filled by `addPurchaseListener`, which skips duplicates; receives every purchase update from
     * the billing client.
     */
    private val purchaseListeners = mutableListOf<PurchasesUpdatedListener>()

    fun interface ProductDetailsListener {
        fun onProductDetails(productDetails: List<ProductDetails>?)
    }

    /**
     * Built with the application object as context, so the client does not hold any activity; the
     * listener hands all purchase results to `onPurchasesUpdated`.
     */
    init {
        billingClient = BillingClient.newBuilder(MyApplication.getInstance())
            .setListener(::onPurchasesUpdated)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Passes each purchase update to every registered purchase listener in the order they were
     * added; if none is registered, the update is dropped.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (purchaseListeners.isNotEmpty()) {
            purchaseListeners.forEach { callback ->
                callback.onPurchasesUpdated(billingResult, purchases)
            }
        }
    }

    val isBillingReady: Boolean
        get() = billingClient.isReady

    fun removeProductDetailsListener(listener: ProductDetailsListener) {
        productDetailsListeners.remove(listener)
    }

    /**
     * Results are not returned but passed to the detail listeners: the product list on success, or
     * null when the lookup fails, comes back empty, or the connection cannot be made.
     */
    fun queryProductDetails(productId: String) {
        if (isBillingReady) {
            scope.launch {

                val productList = listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("inapp")
                        .build()
                )
                val params = QueryProductDetailsParams.newBuilder()
                params.setProductList(productList)
                // The suspending `queryProductDetails` extension runs on the IO dispatcher, and
                // the coroutine waits for its result.
                val result = withContext(Dispatchers.IO) {
                    billingClient.queryProductDetails(params.build())
                }
                // Response code 0 is the billing library's OK code; any other code, or an empty
                // list, ends at the null report below.
                if (result.billingResult.responseCode == 0) {
                    val productDetailsList = result.productDetailsList
                    if (!productDetailsList.isNullOrEmpty()) {
                        // The currency code of the first product is saved in shared preferences
                        // under `googleCurrencyCode` before the listeners are called, so it can be
                        // read from preferences once they run.
                        val currencyCode =
                            productDetailsList.first().oneTimePurchaseOfferDetails?.priceCurrencyCode
                        SPUtils.getInstance().put("googleCurrencyCode", currencyCode)
                        LogUtils.d(currencyCode)
                        productDetailsListeners.forEach { it.onProductDetails(productDetailsList) }
                        return@launch
                    }
                }

                productDetailsListeners.forEach { it.onProductDetails(null) }
            }
        } else {
            // When the client is not ready, a connection is started; on success the whole method
            // runs again, otherwise listeners get null.
            ensureConnected { connected ->
                if (connected) {
                    queryProductDetails(productId)
                } else {
                    productDetailsListeners.forEach { it.onProductDetails(null) }
                }
            }
        }
    }

    /**
     * Purchase sequence: look up the product, create the matching server order, then launch the
     * billing flow. `onResult` gets false when any step fails, and true only once the flow has
     * launched.
     */
    fun pay(
        activity: Activity,
        type: OrderType,
        productId: String,
        priceId: String? = null,
        specialPriceId: String? = null,
        couponId: String? = null,
        rechargeTrace: String? = null,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        if (isBillingReady) {
            scope.launch {
                val productList = listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("inapp")
                        .build()
                )
                val params = QueryProductDetailsParams.newBuilder()
                params.setProductList(productList)
                val productDetailsResult = withContext(Dispatchers.IO) {
                    billingClient.queryProductDetails(params.build())
                }
                val productDetailsList = productDetailsResult.productDetailsList
                if (productDetailsResult.billingResult.responseCode == 0
                    && !productDetailsList.isNullOrEmpty()
                ) {
                    val productDetails = productDetailsList.first()
                    val flowParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                    // A thrown network error becomes a failed `DataResponse`, so it takes the same
                    // `onResult(false)` path as a failure answer from the server.
                    val orderEntity = try {
                        withContext(Dispatchers.IO) {
                            when (type) {
                                OrderType.VIP -> mVipService.createOrder(productId = productId)
                                OrderType.SVIP -> mVipService.svipCreateOrder(
                                    priceId = priceId.orEmpty(),
                                    productId = productId
                                )

                                OrderType.COIN -> mWalletService.createOrder(
                                    productId = productId,
                                    priceId = priceId.orEmpty(),
                                    specialPriceId = specialPriceId.orEmpty(),
                                    couponId = couponId.orEmpty())

                                OrderType.COUPON -> mWalletService.createCouponOrder(priceId = priceId.orEmpty())
                            }
                        }
                    } catch (e: Exception) {
                        DataResponse<CreateOrderEntity>(e)
                    }
                    if (orderEntity.isSuccess) {
                        val data = orderEntity.data
                        // VIP orders use the server's `orderId` and the other three types use
                        // `orderLabel`; a missing value becomes an empty string. It is sent as the
                        // profile id, next to the current user's id as the account id, so the
                        // purchase carries both.
                        val profileId = when (type) {
                            OrderType.VIP -> data?.orderId
                            OrderType.SVIP, OrderType.COIN, OrderType.COUPON -> data?.orderLabel
                        }.orEmpty()
                        val flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(flowParamsList)
                            .setObfuscatedAccountId(MyApplication.getCurrentUser().id.toString())
                            .setObfuscatedProfileId(profileId)
                            .build()
                        // A true result only means the billing screen opened; whether the user
                        // paid arrives later through `onPurchasesUpdated` and the purchase
                        // listeners.
                        val launchResult = billingClient.launchBillingFlow(activity, flowParams)
                        onResult?.invoke(launchResult.responseCode == 0)
                    } else {
                        onResult?.invoke(false)
                    }
                } else {
                    // Reached when the product cannot be looked up. The dialog needs the
                    // activity's fragment manager, so `activity` must be a `FragmentActivity`, or
                    // this cast throws.
                    ConfirmDialog.factory.create(
                        (activity as FragmentActivity).supportFragmentManager,
                        activity.getString(R.string.uo),
                        activity.getString(R.string.qq),
                        false
                    ) {}
                    onResult?.invoke(false)
                }
            }
        } else {
            // Same connect-then-retry pattern as `queryProductDetails`, passing all arguments to
            // the new call.
            ensureConnected { success ->
                if (success) {
                    pay(
                        activity,
                        type,
                        productId,
                        priceId,
                        specialPriceId,
                        couponId,
                        rechargeTrace,
                        onResult
                    )
                } else {
                    onResult?.invoke(false)
                }
            }
        }
    }

    /**
     * Adding the same listener twice has no effect, so each listener gets a single callback per
     * lookup.
     */
    fun addProductDetailsListener(listener: ProductDetailsListener) {
        if (!productDetailsListeners.contains(listener)) {
            productDetailsListeners.add(listener)
        }
    }

    fun addPurchaseListener(listener: PurchasesUpdatedListener) {
        if (!purchaseListeners.contains(listener)) {
            purchaseListeners.add(listener)
        }
    }

    fun removePurchaseListener(listener: PurchasesUpdatedListener) {
        purchaseListeners.remove(listener)
    }

    // Reports the purchase to the server and consumes it only after the server accepted it.
    fun consumeAsync(
        purchase: Purchase,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        scope.launch {
            // Sends the purchase token and the first product id to the server; a thrown error is
            // turned into a failed `BaseResponse`.
            val responseInfo = withContext(Dispatchers.IO) {
                try {
                    mWalletService.googlePay(
                        token = purchase.purchaseToken,
                        productId = purchase.products.first()
                    )
                } catch (e: Exception) {
                    BaseResponse(e)
                }
            }
            onResult?.invoke(responseInfo.isSuccess)
            if (!responseInfo.isSuccess) {
                onResult?.invoke(false)
                return@launch
            }
            // The consume step runs only when the server call succeeded; its result is not checked
            // or reported to `onResult`.
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            withContext(Dispatchers.IO) {
                billingClient.consumePurchase(consumeParams)
            }
        }
    }

    // Starts the billing connection and reports whether the setup succeeded.
    fun ensureConnected(listener: (Boolean) -> Unit = {}) {
        // Maps the billing setup result to a boolean. A later disconnect calls the same listener
        // with false, so it can be invoked more than once.
        billingClient.startConnection(PurchaseResultListener(listener))
    }

    /**
     * Unlike `ensureConnected`, a successful setup here also looks up owned purchases and consumes
     * any that are in the purchased state.
     */
    fun connect(listener: BillingClientStateListener? = null) {
        billingClient.startConnection(BillingSetupListener(listener, this))
    }

    /**
     * When the client is not ready, nothing is queried and `listener` is never called.
     */
    fun queryPurchases(listener: PurchasesResponseListener) {
        if (isBillingReady) {
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()
            billingClient.queryPurchasesAsync(queryPurchasesParams, listener)
        }
    }

    /**
     * Adapts a plain boolean callback to the billing library's connection listener: true only for
     * response code 0.
     */
    private class PurchaseResultListener(
        private val listener: (Boolean) -> Unit,
    ) : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            listener(result.responseCode == 0)
        }

        override fun onBillingServiceDisconnected() {
            listener(false)
        }
    }

    /**
     * Forwards both connection events to the optional caller's listener first, then starts the
     * owned-purchase cleanup when setup succeeded.
     */
    class BillingSetupListener(
        private val callback: BillingClientStateListener?,
        private val repository: GooglePayRepository
    ) : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            callback?.onBillingSetupFinished(result)
            if (result.responseCode == 0) {
                repository.queryPurchases { r, data ->
                    onPurchasesQueried(repository, r, data)
                }
            }
        }

        override fun onBillingServiceDisconnected() {
            callback?.onBillingServiceDisconnected()
        }

        // Consumes every purchase that is in the purchased state.
        private fun onPurchasesQueried(
            repository: GooglePayRepository,
            r: BillingResult,
            data: MutableList<Purchase>
        ) {
            // State 1 is the billing library's purchased state, so pending purchases are left
            // alone. `consumeAsync` is called with no callback, so it reports each purchase to the
            // server first and consumes it only if the server accepts it.
            if (data.isNotEmpty()) {
                data.forEach {
                    if (it.purchaseState == 1) {
                        repository.consumeAsync(it)
                    }
                }
            }
        }
    }

    companion object {
        private var instance: GooglePayRepository? = null

        /**
         * Creates the repository on the first call; the second null check inside the lock stops
         * two callers that both passed the first check from each building a new one.
         */
        fun getInstance(): GooglePayRepository {
            if (this.instance == null) {
                synchronized(GooglePayRepository::class.java) {
                    if (this.instance == null) {
                        this.instance = GooglePayRepository()
                    }
                }
            }
            return this.instance!!
        }
    }
}
