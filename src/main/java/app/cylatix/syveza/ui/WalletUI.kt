/*
 * Shows the wallet balance and recharge price list, and runs a recharge from item choice through
 * payment confirmation. A tapped item gets its channel directly when it has exactly one, or
 * through RechargePayTypeDialog otherwise. startRecharge then starts Google billing or asks
 * WalletVM for an order, and the payResult observer opens the returned h5 or deeplink address. The
 * returned order is kept in payData, so onResume can poll its status when the user comes back from
 * the browser or app. Event-bus messages refresh the wallet, the product list, the coupon dialog
 * and entry visibility, and a VIP banner appears only for non-VIP users.
 */
package app.cylatix.syveza.ui

import app.adapter.WalletPriceAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CouponDialog
import app.cylatix.syveza.dialog.MonthSignInDialog
import app.cylatix.syveza.dialog.OneButtonDialog
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import banner.BaseBannerAdapter
import banner.BaseBannerHolder
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VipBannerBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import app.ui.binding.WalletBinding
import app.media.setOnSingleClickListener
import org.json.JSONObject

/**
 * Implements View.OnClickListener so the gold amount, tvLabel1 and the sound-wave count can share
 * one onClick handler.
 */
class WalletUI : TransparentStatusBar2UI<WalletBinding>(), View.OnClickListener {
    private lateinit var walletAdapter: WalletPriceAdapter
    private val walletVMLazy: WalletVM by viewModels()

    /**
     * Order data from the last successful payResult. While it is non-null and not of type "app",
     * onResume queries its payment status; it is reset to null only after a successful status
     * reply.
     */
    private var payData:PayBean.DataBeanX? = null

    private var selectedPosition: Int = -1
    private var selectedChannel: RechargeBean.ChannelBean? = null
    /**
     * Read from the "key_param" intent extra in initView, empty when absent, and passed unchanged
     * into every recharge and Google Pay request.
     */
    private var keyParam: String = ""

    // 当前打开的 payTypeDialog，用于支付成功后关闭
    private var payTypeDialog: RechargePayTypeDialog? = null

    private fun getWalletVM(): WalletVM {
        return walletVMLazy
    }

    /**
     * Requests the full wallet data; results reach the screen only through the LiveData observers
     * registered in onReady.
     */
    override fun initData() {
        super.initData()
        getWalletVM().getWalletData()
    }

    override fun onReady() {
        super.onReady()

        observeViewModels(walletVMLazy)
        bindViewModel(walletVMLazy)
        // 监听钱包数据
        getWalletVM().walletInfo.observe(this) { data ->
            viewBinding.tvWalletGold.text = data.wallet?.gold?.toString()
            // The coupon count is prefixed with "X", so a count of 3 shows as "X3".
            viewBinding.tvWalletSoundWave.text = "X"+data.rechargeCouponCount.toString()
        }

        getWalletVM().rechargeItems.observe(this) {
            // The whole list is redrawn because the adapter's item list is replaced at once.
            walletAdapter.setDatas(it)
            walletAdapter.notifyDataSetChanged()

        }
        // 观测购买结果
        getWalletVM().purchaseStatus.observe(this){
            // On success the wallet is re-fetched and the pay-type dialog is closed if one was
            // opened; after a single-channel purchase payTypeDialog may be null, so the safe call
            // skips it.
            if (it) {
                ToastUtils.showShort(R.string.v3)
                getWalletVM().getWallet()

                payTypeDialog?.dismiss()
            } else{
                ToastUtils.showShort(R.string.v0)
            }
        }
        getWalletVM().payResult.observe(this) {
            if (it.isSuccess) {
                payData = it.data

                // The order type picks the launch path: "h5" opens a web page, "deeplink" opens
                // payInfo as a URI with any matching app, and any other type only shows the h4
                // error toast.
                if (it.data?.type == "h5") {
                    // Google 网页支付优先走指定 Chrome 包名，失败再走默认浏览器

                    if (PayBean.matchGoogleWebPay(payData?.channelName, payData?.subChannelName)) {
                        // setPackage pins the intent to Chrome; if Chrome cannot handle it,
                        // startActivity throws and the catch retries with whatever browser the
                        // system picks, and shows h4 only if that fails too.
                        try {
                            val chromeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(payData?.data?.payInfo))
                            chromeIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                            chromeIntent.setPackage("com.android.chrome")
                            startActivity(chromeIntent)
                        } catch (e: Exception) {
                            try {
                                // fallback 到默认浏览器
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payData?.data?.payInfo))
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                            } catch (e2: Exception) {
                                ToastUtils.showShort(R.string.h4)
                            }
                        }
                    } else {
                        // 其它 h5 支付使用 WebActivity
                        val intent = Intent(this, WebActivity::class.java)
                        // WebActivity receives the payment address under "url" and a fixed title
                        // under "title".
                        intent.putExtra("url", payData?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.uz))
                        startActivity(intent)
                    }
                } else if (it.data?.type == "deeplink") {
                    // 打开 deeplink 地址
                    try {
                        val uri = Uri.parse(payData?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort(R.string.h4)
                    }
                } else  {
                    ToastUtils.showShort(R.string.h4)
                }
            } else {
                // A failed order request shows the message returned with the result.
                ToastUtils.showShort(it.msg)
            }
        }

        // 监听支付状态
        getWalletVM().payStatusResult.observe(this) {
            // Failed status replies leave payData set, so the next onResume queries the same
            // payment again.
            if (it.isSuccess) {
                if (it.data?.success == true) {
                    ToastUtils.showShort(R.string.v3)
                    getWalletVM().getWallet()

                    payTypeDialog?.dismiss()
                } else {
                    // The status reply arrived but the payment is not marked successful, so only
                    // the h7 toast is shown; payData is still cleared below.
                    ToastUtils.showShort(R.string.h7)
                }
                payData = null
            }
        }

        // A VIP purchase makes the user VIP, so the banner check runs again before wallet and
        // product data are refreshed.
        LiveDataBus.with("NIM/vip/purchase/success")
            .observe(this) {
                // 1. 购买会员成功，更新 Banner
                updateBannerVisibility()
                // 2. 刷新 钱包金额 数据
                getWalletVM().getWallet()
                // 3. 查询充值商品列表
                getWalletVM().getProductList()
            }

        LiveDataBus.with("NIM/payment/success")
            .observe(this) {
                // 1. 刷新钱包数据
                getWalletVM().getWallet()
                // 2. 查询充值商品列表
                getWalletVM().getProductList()
            }
        // 根据用户配置控制月签到和售币入口

        LiveDataBus.with("user_config", UserConfigBean::class.java)
            .value?.let { userConfigBean ->
                // 月签到入口
                viewBinding.monthSignIn.visibility = if (userConfigBean.data?.largeRechargeCanSign == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // 售币入口
                val currencyTrader = userConfigBean.data?.showCurrencyTraderEntrance == 1
                // Only the value 1 shows the coin-seller entry. The user config is read once as
                // the bus's current value rather than observed, so nothing changes if no value has
                // been posted, and later updates are not applied here.
                viewBinding.clCoinSeller.visibility = if (currencyTrader) View.VISIBLE else View.GONE
            }

        LiveDataBus.with("NIM/rechargeCoupons/purchase/success", String::class.java)
            .observe(this) {
                // The payload is parsed as JSON and must hold data.couponAmount; any parse error
                // or missing field gives 0. For example {"data":{"couponAmount":2}} opens
                // CouponDialog with 2, while 0 or less opens nothing.
                val couponCount = try {
                    val json = JSONObject(it)
                    json.getJSONObject("data").getInt("couponAmount")
                } catch (e: Exception) {
                    0
                }
                if (couponCount > 0) {
                    // 显示获得充值券属性的弹窗
                    val dialog = CouponDialog()
                    dialog.setCouponCount(couponCount)
                    dialog.show(supportFragmentManager)
                }
            }

        // Start of paying-user check-in reloads the product list.
        LiveDataBus.with("NIM/checkIn/payUser/start")
            .observe(this) {
                getWalletVM().getProductList()
            }
        // 大额充值签到开始时显示月签到入口
        LiveDataBus.with("NIM/checkIn/largeRecharge/start")
            .observe(this) { viewBinding.monthSignIn.visibility = View.VISIBLE }
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        // A missing extra becomes an empty string, so keyParam is never null.
        keyParam = intent.getStringExtra("key_param") ?: ""
        // 动态设置 viewTitleBar 的顶部边距
        val layoutParams = viewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        // The title bar is pushed down by the status bar height so it sits below the status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight()

        // 底部调整金额布局
        viewBinding.rvWalletRecharge.layoutManager = LinearLayoutManager(this)
        walletAdapter = WalletPriceAdapter()
        // The list is seeded with recharge items cached on the application object, so it is not
        // empty before the rechargeItems observer delivers fresh data.
        walletAdapter.setDatas(MyApplication.getInstance().rechargeItems)
        viewBinding.rvWalletRecharge.adapter = walletAdapter

        walletAdapter.setOnItemClickListener(object : WalletPriceAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                data: RechargeBean.RechargeItemBean,
                position: Int,
                binding: ViewBinding?
            ) {
                //面板选择了数量/金额或者优惠券
                val orderType = if (data.type == -9999) OrderType.COUPON else OrderType.COIN
                // 通用流程：先极速渠道 -> 无渠道 -> 多渠道
                val channels = data.channelList
                // An item type of -9999 makes a COUPON order, every other type a COIN order.
                // Exactly one channel recharges at once, an empty channel list does nothing, and a
                // null list or two or more channels open the channel dialog.
                when {
                    channels?.size == 1 -> {
                        // 极速渠道：自动处理
                        selectedPosition = position
                        startRecharge(orderType, data, data.channelList?.get(0))
                    }

                    channels?.size == 0 -> {
                    }

                    else -> {
                        // 多渠道：弹出支付方式选择框
                        val dialog = RechargePayTypeDialog(orderType, data)
                            .also { payTypeDialog = it }
                            .apply {
                                // The chosen channel, which may be null, goes straight into
                                // startRecharge for the same item and order type.
                                callback = object : RechargePayTypeDialog.OnChannelSelectListener {
                                    override fun onChannelSelected(chan: RechargeBean.ChannelBean?) {
                                        selectedPosition = position
                                        startRecharge(orderType, data, chan)
                                    }
                                }
                            }
                        // The dialog is kept in payTypeDialog so a later purchase or payment
                        // success can close it.
                        dialog.show(supportFragmentManager)
                    }
                }
            }
        })

        //设置返回按钮
        viewBinding.ivBack.setOnClickListener {
            finish()
        }

        //跳转钱包记录
        viewBinding.flWalletRecord.setOnClickListener {
            kotlin.run {
                ActivityRouteUtils.openWalletRecord(this)
            }
        }

        // The single-click listener guards against opening the sign-in dialog twice from rapid
        // taps.
        viewBinding.monthSignIn.setOnSingleClickListener { MonthSignInDialog().show(supportFragmentManager) }

        //售币功能
        viewBinding.clCoinSeller.setOnClickListener {
            kotlin.run {
                ActivityRouteUtils.openCoinSellerList(this)
            }
        }

        viewBinding.tvLabel2.setOnClickListener {
            kotlin.run {
               ActivityRouteUtils.openChatroomIncome(this)
            }
        }
        viewBinding.tvLabel1.setOnSingleClickListener(this)

        viewBinding.tvWalletGold.setOnSingleClickListener(this)
        viewBinding.tvWalletSoundWave.setOnSingleClickListener(this)
        // Banner visibility depends on the current user's VIP flag; the five banner entries carry
        // only text from string resources.
        updateBannerVisibility()
        setupBanner(
            listOf(
                VipBannerBean(0, getString(R.string.a53), ""),
                VipBannerBean(0, getString(R.string.a54), ""),
                VipBannerBean(0, getString(R.string.a55), ""),
                VipBannerBean( 0,getString(R.string.a56),""),
                VipBannerBean(0, getString(R.string.a57), "")
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter on destroy clears the RecyclerView's reference to it.
        viewBinding.rvWalletRecharge.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume set these three application flags in opposite ways: while this
        // screen is visible liveEnabled is true and defaultEnabled and pushEnabled are false, and
        // pausing reverses all three.
        MyApplication.getInstance().liveEnabled = false
        MyApplication.getInstance().defaultEnabled = true
        MyApplication.getInstance().pushEnabled = true
    }

    override fun onResume() {
        super.onResume()

        //查询支付状态
        if (payData != null && payData?.type != "app" && (payData?.paymentId ?: 0L) > 0L) {
            // The status query runs only for a non-"app" order with a positive paymentId; for
            // example, returning from an h5 payment with paymentId 123 calls getPayStatus("123").
            payData?.let { getWalletVM().getPayStatus(it.paymentId.toString()) }
        }


        MyApplication.getInstance().liveEnabled = true
        MyApplication.getInstance().defaultEnabled = false
        MyApplication.getInstance().pushEnabled = false
        // The wallet is re-fetched on every resume, whether or not a payment was pending.
        getWalletVM().getWallet()
    }

    private fun updateBannerVisibility() {
        // Visible only when the current user is not VIP; called at setup and again after a VIP
        // purchase event.
        viewBinding.banner.visibility = if (!MyApplication.getCurrentUser().isVip)  View.VISIBLE else View.GONE
    }

    fun setupBanner(list: List<VipBannerBean>) {
        // The banner loops automatically every 5000 ms with a centred circle indicator, and the
        // lifecycle observer ties it to this activity's lifecycle.
        val banner=viewBinding.banner
            .isAutoLoop(true) // 启用自动轮播
            .setLoopTime(5000) // 设置轮播时间
            .setIndicator(CircleIndicator(this), true) // 设置指示器
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER) // 设置指示器位置
        banner.addBannerLifecycleObserver(this)
        banner.setAdapter(BannerAdapter2(list, this))
    }

    /**
     * Holds the WalletUI so an item click can open the VIP dialog with this activity's fragment
     * manager.
     */
    class BannerAdapter2(list: List<VipBannerBean>, val ui: WalletUI): BaseBannerAdapter<VipBannerBean>(list) {
        override fun onBindView(holder: BaseBannerHolder?, data: VipBannerBean?, position: Int, size: Int) {
            // The tip text is set only when both the item's text view and the data exist, and
            // every item click runs the VIP check with trace "from=walletActivity".
            val textView = holder?.itemView?.findViewById<TextView>(R.id.a_q)
            data?.let {
                textView?.let {
                    it.text = data.tip1
                }
            }
            holder?.itemView?.setOnSingleClickListener{
                RechargeDialogUtils.checkAndShowVip(ui, ui.supportFragmentManager, trace = "from=walletActivity")
            }
        }
    }

    /**
     * 开始充值流程
     */
    private fun startRecharge(type: OrderType, data: RechargeBean.RechargeItemBean, mSelectedChannel: RechargeBean.ChannelBean?) {
        // A Google Pay channel uses the item's IAP product id; when that id is null or empty
        // nothing happens and selectedChannel is left unchanged.
        if (mSelectedChannel?.channel?.isGooglePay == true) {
            //单独处理支付
            if (data.iapProductId?.isNotEmpty() == true) {
                getWalletVM().startGooglePay(
                    this,
                    type,
                    data.iapProductId.toString(),
                    data.id.toString(),
                    data.couponId,
                    data.specialPriceId.toString(),
                    keyParam
                )
            }
        } else {
            // Other channels store the choice, attach a coupon only for item type 5, and for
            // Google web pay ask for confirmation before ordering.
            selectedChannel = mSelectedChannel

            var couponId: String? = null
            // Only items of type 5 pass their couponId; every other type sends null.
            if (data.type == 5) {
                couponId = data.couponId
            }

            // In the confirmation dialog the left button closes without ordering, and the right
            // button creates the order and then closes.
            if (PayBean.matchGoogleWebPay(mSelectedChannel?.channel?.channelName, mSelectedChannel?.channel?.subChannelName)) {
                TwoButtonDialog.Builder()
                    .setContent(getString(R.string.h8))
                    .setLeft(getString(R.string.qe)) {
                        it.dismissAllowingStateLoss()
                    }
                    .setRight(getString(R.string.qq)) {
                        getWalletVM().recharge(
                            type,
                            data.id.toString(),
                            mSelectedChannel?.channel?.id.toString(),
                            keyParam,
                            data.specialPriceId,
                            couponId
                        )
                        it.dismissAllowingStateLoss()
                    }
                    .build()
                    .show(supportFragmentManager)
            } else {
                // The order result comes back through the payResult observer registered in
                // onReady.
                getWalletVM().recharge(
                    type,
                    data.id.toString(),
                    mSelectedChannel?.channel?.id.toString(),
                    keyParam,
                    data.specialPriceId, couponId
                )
            }
        }
    }



    override fun onClick(v: View?) {
        // The gold amount and tvLabel1 both open the balance screen, while the sound-wave count
        // opens a one-button dialog whose button only closes it.
        if (v == viewBinding.tvWalletGold || v == viewBinding.tvLabel1) {
            ActivityRouteUtils.openBalance(this)
        } else if (v == viewBinding.tvWalletSoundWave) {
            OneButtonDialog.Builder()
                .setContent(getString(R.string.wi))
                .setContent(getString(R.string.a58))
                .setButton(getString(R.string.al)) {
                    it.dismiss()
                }
                .build().show(supportFragmentManager)
        }
    }
}
