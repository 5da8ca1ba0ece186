/*
 * Runs a VIP purchase screen: it asks the view model for price data, picks one recharge item and
 * queries the billing repository for that item's product, so the price label shows the store price
 * or a fallback. Tapping pay routes by the item's channel count, either to a Google Play purchase,
 * a confirmed or direct buy request, or a channel-picking dialog. Buy responses open a browser, an
 * in-app web page or a deep link, and the response is kept so onResume can poll payment status
 * after the user returns. Both success paths clear the first-VIP prompt on the cached user config,
 * post a flag on the bus and close the screen.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.vm.VipVM
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import app.ui.binding.PayBarBinding
import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.PayStatusBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import utils.StringUtils

class VipUI : TransparentStatusBar2UI<PayBarBinding>() {
    private val vipVM: VipVM by viewModels()

    /**
     * Set only by the rechargeBean observer; the price callback and the pay click dereference it
     * with !!, so they rely on that observer having run first.
     */
    private var selectedItem: RechargeBean.RechargeItemBean? = null

    /**
     * Last successful buy response; onResume reads its type and paymentId to decide whether to
     * poll, and it is never cleared afterwards.
     */
    private var payData: PayBean.DataBeanX? = null
    /**
     * Kept as a field so the purchaseResult observer can dismiss the picker once a billing
     * purchase succeeds.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null

    /**
     * Read from the "key_data" intent extra and sent as the trace with every purchase; buy calls
     * substitute an empty string when it is absent.
     */
    private var keyData: String? = null

    /**
     * Registered in initView and removed in onDestroy; the repository reports the result of
     * queryProductDetails here rather than to the caller.
     */
    private val productCallback = object : GooglePayRepository.ProductDetailsListener {
        override fun onProductDetails(productDetailsList: List<ProductDetails>?) {
            if (!productDetailsList.isNullOrEmpty()) {
                // Only the first product's one-time offer price is shown, already formatted by the
                // billing library.
                val product = productDetailsList.first()
                val priceInfo = product.oneTimePurchaseOfferDetails!!.formattedPrice

                viewBinding.tvPrice.text = priceInfo
            } else {
                // No store price: show the first channel's price, else the item's dollar amount
                val first = selectedItem!!.channelList
                if (!first.isNullOrEmpty()) {
                    val first1 = first[0]
                    val price = first1.price
                    if (price != null) {
                        viewBinding.tvPrice.text = price.symbol + price.money
                        return
                    }
                }
                viewBinding.tvPrice.text = "$" + selectedItem!!.money
            }
        }
    }

    override fun initData() {
        super.initData()
        // The price reaches the screen in two hops: loadPrice fills rechargeBean, whose observer
        // then starts the product query answered by productCallback.
        vipVM.loadPrice()
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(vipVM)
        registerViewModel(vipVM)

        vipVM.rechargeBean.observe(this, Observer({ bean: RechargeBean.DataBean ->
            if (!bean.list.isNullOrEmpty()) {
                // Takes the entry at index 1, the second item in the list, not the first.
                this.selectedItem = bean.list!![1]
                if (this.selectedItem != null) {
                    GooglePayRepository.getInstance().queryProductDetails(this.selectedItem!!.iapProductId!!)
                }
            }
        }))

        vipVM.purchaseResult.observe(this, Observer({ success: Boolean ->
            if (success) {
                payTypeDialog?.dismiss()

                // Changes the cached config object in place, so readers of that bus value see the
                // flag off without a new post.
                val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                if (userConfig != null) {
                    userConfig.data!!.showFirstVipPrompt = false
                }
                // postValue delivers asynchronously, so observers of this key get the flag after
                // this screen has started finishing.
                LiveDataBus.with<Boolean?>("vip_buy_success").postValue(true)

                ToastUtils.showShort(R.string.v9)
                finish()
            }
        }))

        vipVM.payResult.observe(this, Observer { response ->
            if (response.isSuccess) {
                payData = response.data
                // "h5" responses are web payments: web-pay channels leave the app for a browser,
                // and any other channel opens WebActivity with url and title extras.
                if ("h5" == payData?.type) {
                    if (PayBean.matchGoogleWebPay(payData?.channelName, payData?.subChannelName)) {
                        try {
                            val uri = Uri.parse(payData?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // The first attempt pins one browser package; if no activity handles
                            // it, startActivity throws and the catch retries without a package so
                            // any browser can open the link, with a toast if that also fails.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                        } catch (e: Exception) {
                            try {
                                val uri = Uri.parse(payData?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                            } catch (ex: Exception) {
                                ToastUtils.showShort(R.string.h4)
                            }
                        }
                    } else {
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtra("url", payData?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.uz))
                        startActivity(intent)
                    }
                } else if ("deeplink" == payData?.type) {
                    try {
                        val uri = Uri.parse(payData?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort(R.string.h4)
                    }
                } else {
                    ToastUtils.showShort(R.string.h4)
                }
            } else {
                // A failed buy request shows the server's message as is.
                ToastUtils.showShort(response.msg)
            }
        })

        // These results come from checkPayStatus, which onResume triggers after the user returns
        // from an external payment.
        vipVM.payStatus.observe(this, Observer({ bean: PayStatusBean.DataBean ->
            if (bean.success) {
                val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                if (userConfig != null) {
                    userConfig.data!!.showFirstVipPrompt = false
                }
                LiveDataBus.with<Boolean?>("vip_buy_success").postValue(true)

                ToastUtils.showShort(R.string.v3)

                finish()
            } else {
                // The screen stays open and payData is kept, so the next resume polls the same
                // payment again.
                ToastUtils.showShort(R.string.h7)
            }
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
        GooglePayRepository.getInstance().removeProductDetailsListener(this.productCallback)
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume set these two flags to opposite values, so the pair tracks whether
        // this screen is in the foreground.
        MyApplication.getInstance().defaultEnabled = true
        MyApplication.getInstance().liveEnabled = false
    }

    override fun onResume() {
        super.onResume()
        if (payData != null) {
            // Polls only for non-"app" payments with a positive id: a null paymentId becomes 0 and
            // skips the poll, while type "h5" with id 42 calls checkPayStatus("42").
            if (payData?.type != "app" && (payData?.paymentId ?: 0L) > 0L) {
                vipVM.checkPayStatus(payData?.paymentId.toString())
            }
        }
        MyApplication.getInstance().defaultEnabled = false
        MyApplication.getInstance().liveEnabled = true
    }

    override fun initView() {
        super.initView()
        GooglePayRepository.getInstance().addProductDetailsListener(this.productCallback)

        keyData = intent.getStringExtra("key_data")

        BarUtils.setStatusBarLightMode(this, false)
        val top = BarUtils.getStatusBarHeight()
        // The title bar is pushed down by the value returned from BarUtils.getStatusBarHeight().
        val params = viewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = top

        viewBinding.btnTitleBack.setOnSingleClickListener { view -> this.onBackClick(view) }
        viewBinding.btnPay.setOnSingleClickListener { view -> this.onPayClick(view) }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onPayClick(view: View?) {
        // Users whose vipLevel is above 0 get a toast and no purchase starts.
        if (MyApplication.getCurrentUser().vipLevel > 0) {
            ToastUtils.showShort(R.string.im)
            return
        }

        val selectedItem = this.selectedItem!!
        // A null channelList gives a null size, which matches neither 0 nor 1 and so reaches the
        // picker branch; 0 returns without doing anything.
        val size = selectedItem.channelList?.size

        if (size == 0) {
            return
        } else if (size == 1) {
            val channel = selectedItem.channelList?.get(0)
            // A single Google Play channel buys through billing with the item's iapProductId, or
            // does nothing when that id is empty; either way the method returns here.
            if (channel?.channel != null && channel.channel?.isGooglePay == true) {
                if (StringUtils.isNotEmpty(selectedItem.iapProductId)) {
                    vipVM.startGooglePay(this, OrderType.VIP, selectedItem.iapProductId!!, rechargeTrace = keyData)
                }
                return
            }

            val item = selectedItem.channelList?.get(0)
            // A web-pay channel needs confirmation first: the left button only closes the dialog,
            // and the right one sends the buy request with item id, channel id and trace.
            if (PayBean.matchGoogleWebPay(item?.channel?.channelName, item?.channel?.subChannelName)) {
                TwoButtonDialog.Builder()
                    .setContent(getString(R.string.h8))
                    .setLeft(getString(R.string.qe)) {
                        it.dismissAllowingStateLoss()
                    }
                    .setRight(getString(R.string.qq)) {
                        // Reads the field through this@VipUI instead of the local copy; no other
                        // code sets it while this screen is open, so both refer to the same item.
                        vipVM.buy(
                            this@VipUI.selectedItem!!.id.toString(),
                            item?.channel?.id.toString(),
                            keyData ?: ""
                        )
                        it.dismissAllowingStateLoss()
                    }
                    .build()
                    .show(supportFragmentManager)
                return
            }

            vipVM.buy(selectedItem.id.toString(), item?.channel?.id.toString(), keyData ?: "")
            return
        } else {
            // Two or more channels open a picker whose callback repeats the single-channel routing
            // for the chosen channel, but never returns early.
            payTypeDialog = RechargePayTypeDialog(OrderType.VIP, selectedItem)
            payTypeDialog!!.callback = object : RechargePayTypeDialog.OnChannelSelectListener {
                override fun onChannelSelected(channel: RechargeBean.ChannelBean?) {
                    if (channel?.channel?.isGooglePay == true) {
                        val selectedItem = this@VipUI.selectedItem!!
                        if (StringUtils.isNotEmpty(selectedItem.iapProductId)) {
                            vipVM.startGooglePay(
                                this@VipUI, OrderType.VIP, this@VipUI.selectedItem!!.iapProductId!!, rechargeTrace = keyData
                            )
                        }
                    } else if (PayBean.matchGoogleWebPay(
                            channel?.channel?.channelName,
                            channel?.channel?.subChannelName
                        )
                    ) {
                        TwoButtonDialog.Builder()
                            .setContent(getString(R.string.h8))
                            .setLeft(getString(R.string.qe)) {
                                it.dismissAllowingStateLoss()
                            }
                            .setRight(getString(R.string.qq)) {
                                vipVM.buy(
                                    this@VipUI.selectedItem!!.id.toString(),
                                    channel?.channel?.id.toString(),
                                    keyData ?: ""
                                )
                                it.dismissAllowingStateLoss()
                            }
                            .build()
                            .show(supportFragmentManager)
                    } else {
                        vipVM.buy(
                            this@VipUI.selectedItem!!.id.toString(),
                            channel?.channel?.id.toString(),
                            keyData ?: ""
                        )
                    }
                }
            }
            // The dialog stays referenced in payTypeDialog after showing, which lets the
            // purchaseResult observer close it on success.
            payTypeDialog!!.show(supportFragmentManager)
        }
    }
}
