/*
 * Shows a recharge sheet that lists recharge items, starts a payment for the tapped item, and
 * reports on finish whether any payment succeeded. initView reads the intent extras and fills the
 * list from the application-held items. Tapping an item goes through startPay, which uses
 * WalletVM's in-app purchase or its server recharge call, depending on the item's channels.
 * onReady wires the observers: payResult opens the returned pay page, payStatusResult and
 * purchaseStatus set paySuccess, and bus events refresh products and wallet. onResume polls the
 * status of the last external order while payData is held, and finish posts paySuccess on the
 * "recharge_dialog_result" key.
 */
package com.syveza.app.mvp.view.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.WalletPriceAdapter
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CouponDialog
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import app.ui.binding.VipRechargeBinding
import androidx.viewbinding.ViewBinding
import com.base.common.util.SpanUtil
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import org.json.JSONObject

/**
 * Implements View.OnClickListener only for the VIP button; taps on the empty area close the screen
 * through finish().
 */
class RechargeDialogUI : TransparentStatusBar2UI<VipRechargeBinding>(), View.OnClickListener {

    /**
     * Taken from the launching intent and empty when absent; passed unchanged to every recharge
     * and in-app purchase call.
     */
    private var rechargeTrace: String = ""
    private lateinit var walletAdapter: WalletPriceAdapter
    private val walletVm: WalletVM by viewModels()
    /**
     * Last successful order from payResult. It is kept so onResume can query its status after an
     * external page returns, and cleared as soon as any status answer arrives.
     */
    private var payData: PayBean.DataBeanX? = null
    /**
     * Seeded from the intent so a success reported by the caller survives. Either success observer
     * sets it true, and finish reports it.
     */
    private var paySuccess: Boolean = false
    /**
     * Held so the success observers can dismiss the channel chooser; it is not reset to null after
     * dismissal.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null
    override fun finish() {
        super.finish()
        viewBinding.rvRechargeV2.adapter = null
        // Posted after super.finish() and after the adapter is detached, so a listener on this key
        // gets the result however the screen was closed.
        LiveDataBus.with("recharge_dialog_result")
            .postValue(RechargeDialogResultEntity(paySuccess))
    }


    override fun initView() {
        // Any value other than 1, including the default 0 when the extra is missing, selects the
        // second title string.
        val type = intent.getIntExtra(KEY_TYPE, 0)
        paySuccess = intent.getBooleanExtra(KEY_PAY_SUCCESS, false)
        // 获取优惠券数量并显示弹窗
        val couponCount = intent.getIntExtra(KEY_COUPON_COUNT, 0)
        // The coupon dialog appears only for a positive count; a missing extra gives 0 and nothing
        // shows.
        if (couponCount > 0) {
            CouponDialog().apply {
                setCouponCount(couponCount)
            }.show(supportFragmentManager)
        }
        if (type == 1) {
            viewBinding.tvCoinTitle.text = getString(R.string.ec)
        } else {
            viewBinding.tvCoinTitle.text = getString(R.string.qp)
        }
        rechargeTrace = intent.getStringExtra(KEY_RECHARGE_TRACE) ?: ""
        viewBinding.rvRechargeV2.layoutManager = LinearLayoutManager(this)
        walletAdapter = WalletPriceAdapter()
        // Seeds the rows from the application-wide list so the list is filled before the
        // rechargeItems observer replaces it.
        walletAdapter.setDatas(MyApplication.instance.rechargeItems)
        viewBinding.rvRechargeV2.adapter = walletAdapter
        walletAdapter.setOnItemClickListener(object : WalletPriceAdapter.OnItemClickListener {
            override fun onItemClick(
                v: View,
                data: RechargeBean.RechargeItemBean,
                position: Int,
                binding: ViewBinding?
            ) {
                // Only item type -9999 is ordered as a coupon purchase; every other type,
                // including 5, becomes a coin order.
                val orderType = if (data.type == -9999) {
                    OrderType.COUPON
                } else {
                    OrderType.COIN
                }
                startPay(orderType, data)
            }
        })
        setOnSingleClickListener(viewBinding.emptyView, listener = {
            finish()
        })
        setOnSingleClickListener(viewBinding.buyVipView, this)
        val text = getString(R.string.a5n) + "\n" + getString(R.string.a5o)
        val builder = SpanUtil.create().append(text)
        // Colours the final occurrence of "6000" in the combined two-line text red.
        builder.colorLast("6000", Color.parseColor("#FF4747"))
        builder.applyTo(viewBinding.tvNoVip)
        updateBuyVipVisibility()
    }

    //刷新VIP购买按钮显隐
    private fun updateBuyVipVisibility() {
        // Read once from the current user; the VIP bus observer later hides the button without
        // reading this flag again.
        viewBinding.buyVipView.visibility = if (MyApplication.currentUser.isVip) View.GONE else View.VISIBLE
    }

    private fun startPay(orderType: OrderType, data: RechargeBean.RechargeItemBean?) {
        if (data == null) return
        // The coupon id goes to recharge only for type 5 items, while the in-app purchase calls
        // below pass data.couponId for any type.
        val couponId = if (data.type == 5) data.couponId else null
        // Branches on the channel count: zero does nothing, exactly one pays with that channel,
        // and more opens RechargePayTypeDialog for a choice.
        when (data.channelList?.size) {
            0 -> {
                // 没有渠道直接忽略
            }

            1 -> {
                val channelBean = data.channelList?.get(0)
                val channel = channelBean?.channel
                // 判断是否为谷歌支付
                if (channel?.isGooglePay == true) {
                    val pid = data.iapProductId
                    if (!pid.isNullOrEmpty()) {
                        walletVm.startGooglePay(
                            this,
                            orderType,
                            pid,
                            "${data.id}",
                            data.couponId,
                            data.specialPriceId.toString(),
                            rechargeTrace
                        )
                    }
                    // Once the single channel is the in-app one, the method stops here even when
                    // iapProductId is empty, so it never reaches the server recharge.
                    return
                }
                // A match only adds a confirmation step: the right button sends the same recharge
                // request as the plain branch, and the left just closes.
                val google = PayBean.matchGoogleWebPay(channel?.channelName, channel?.subChannelName)
                if (google) {
                    TwoButtonDialog.Builder()
                        .setContent(getString(R.string.h8))
                        .setLeft(getString(R.string.qe)) { dialog ->
                            dialog.dismissAllowingStateLoss()
                        }
                        .setRight(getString(R.string.qq)) { dialog ->
                            walletVm.recharge(
                                orderType,
                                "${data.id}",
                                "${channel?.id}",
                                rechargeTrace,
                                data.specialPriceId,
                                couponId
                            )
                            dialog.dismissAllowingStateLoss()
                        }
                        .build().show(supportFragmentManager)
                } else {
                    walletVm.recharge(
                        orderType,
                        "${data.id}",
                        "${channel?.id}",
                        rechargeTrace,
                        data.specialPriceId,
                        couponId
                    )
                }
            }

            else -> {
                // 呼出dialog让用户选择渠道
                payTypeDialog = RechargePayTypeDialog(orderType, data)
                // Repeats the single-channel rules for the chosen channel. Each recharge reads
                // channel.channel.id, so a null selection sends the string "null" as the channel
                // id.
                payTypeDialog?.callback = object : RechargePayTypeDialog.OnChannelSelectListener {
                    override fun onChannelSelected(channel: RechargeBean.ChannelBean?) {
                        // 判断是否为谷歌支付
                        if (channel?.channel?.isGooglePay == true) {
                            val pid = data.iapProductId
                            if (!pid.isNullOrEmpty()) {
                                walletVm.startGooglePay(
                                    this@RechargeDialogUI,
                                    orderType,
                                    pid,
                                    "${data.id}",
                                    data.couponId,
                                    data.specialPriceId.toString(),
                                    rechargeTrace
                                )
                            }
                        } else {
                            // 检查是否为谷歌网页支付
                            val google = PayBean.matchGoogleWebPay(channel?.channel?.channelName, channel?.channel?.subChannelName)
                            if (google) {
                                TwoButtonDialog.Builder()
                                    .setContent(getString(R.string.h8))
                                    .setLeft(getString(R.string.qe)) { dialog ->
                                        dialog.dismissAllowingStateLoss()
                                    }
                                    .setRight(getString(R.string.qq)) { dialog ->
                                        walletVm.recharge(
                                            orderType,
                                            "${data.id}",
                                            "${channel?.channel?.id}",
                                            rechargeTrace,
                                            data.specialPriceId,
                                            couponId
                                        )
                                        dialog.dismissAllowingStateLoss()
                                    }
                                    .build().show(supportFragmentManager)
                            } else {
                                walletVm.recharge(
                                    orderType,
                                    "${data.id}",
                                    "${channel?.channel?.id}",
                                    rechargeTrace,
                                    data.specialPriceId,
                                    couponId
                                )
                            }
                        }
                    }
                }
                payTypeDialog?.show(supportFragmentManager)
            }
        }
    }

    override fun initData() {
        // Only starts the wallet load on WalletVM; the screen itself reacts through the LiveData
        // observers registered in onReady.
        walletVm.getWalletData()
    }

    @SuppressLint("SetTextI18n")
    override fun onReady() {
        super.onReady()
        observeViewModels(walletVm)
        //添加vip观察者
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            walletVm.getProductList()
            viewBinding.buyVipView.visibility = View.GONE
        }
        walletVm.walletInfo.observe(this) {
            // A null wallet or gold sets null text, which a TextView shows as empty.
            viewBinding.tvRechargeV2DialogGold.text = it.wallet?.gold?.toString()
            viewBinding.tvCouponNum.text = "X" + it.rechargeCouponCount
        }
        walletVm.payResult.observe(this) {
            if (it.isSuccess) {
                payData = it.data
                // A successful payResult branches on payData.type. "h5" opens a page, "deeplink"
                // fires ACTION_VIEW on payInfo, and any other type only shows the error toast;
                // failed results show the server message.
                if ("h5" == payData?.type) {
                    // 是否为google支付
                    val google = PayBean.matchGoogleWebPay(payData?.channelName, payData?.subChannelName)
                    if (google) {
                        /**
                         * Google支付要去使用chrome打开支付页
                         */
                        try {
                            val payUrl: Uri = Uri.parse(payData?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, payUrl)
                            // 指定使用 Chrome 浏览器
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Pinning one browser package makes startActivity throw when it isn't
                            // installed. The catch then retries without a package so the system
                            // picks a handler, and toasts only if that fails too.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                        } catch (e: Exception) {
                            // 如果没有 Chrome 浏览器，使用系统默认浏览器
                            try {
                                val payUrl: Uri = Uri.parse(payData?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, payUrl)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                            } catch (e2: Exception) {
                                ToastUtils.showShort(R.string.h4)
                            }
                        }
                    } else {
                        // 普通H5支付使用WebActivity
                        val intent2: Intent = Intent(this, WebActivity::class.java)
                        // Non-matching h5 payments open inside WebActivity with the pay URL and a
                        // fixed title.
                        intent2.putExtra("url", payData?.data?.payInfo)
                        intent2.putExtra("title", getString(R.string.uz))
                        startActivity(intent2)
                    }
                } else if ("deeplink" == payData?.type) {
                    try {
                        val payUrl: Uri = Uri.parse(payData?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, payUrl)
                        startActivity(intent)
                    } catch (e: Exception) {
                        // 如果支付跳转异常中断
                        ToastUtils.showShort(R.string.h4)
                    }
                } else {
                    // 如果支付跳转异常中断
                    ToastUtils.showShort(R.string.h4)
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        }

        // Any answer clears payData, so onResume stops polling once a reply arrives. A successful
        // reply whose result.success is false changes nothing and shows no toast.
        walletVm.payStatusResult.observe(this) { it ->
            if (it.isSuccess) {
                val result = it.data
                if (result != null) {
                    if (result.success) {
                        walletVm.getWallet()
                        payTypeDialog?.dismiss()
                        ToastUtils.showShort(R.string.v3)
                        paySuccess = true
                    }
                }
            } else {
                ToastUtils.showShort(R.string.h7)
            }
            payData = null
        }
        // Answer of the in-app purchase flow: true marks success exactly as payStatusResult does,
        // and false shows a failure toast.
        walletVm.purchaseStatus.observe(this) {
            if (it) {
                ToastUtils.showShort(R.string.v3)
                walletVm.getWallet()
                payTypeDialog?.dismiss()
                paySuccess = true
            } else {
                ToastUtils.showShort(R.string.v0)
            }
        }
        walletVm.rechargeItems.observe(this) { it ->
            walletAdapter.setDatas(it)
            // Redraws every row after the new list is set.
            walletAdapter.notifyDataSetChanged()
        }
        LiveDataBus.with("NIM/payment/success").observe(this) {
            viewBinding.tvCoinTitle.text = getString(R.string.qp)
            // Also resets the title to the second string, the same one initView picks for any type
            // other than 1.
            walletVm.getProductList()
            walletVm.getWallet()
        }
        // 监听充值优惠券购买成功消息
        LiveDataBus.with("NIM/rechargeCoupons/purchase/success", String::class.java).observe(this) { message ->

            // 解析优惠券数量
            var couponCount = 0
            // Expects JSON carrying data.couponAmount. Any parse error or missing field is
            // swallowed and leaves the count at 0, so no dialog appears.
            try {
                val jsonObject = JSONObject(message)
                val data = jsonObject.getJSONObject("data")
                couponCount = data.getInt("couponAmount")
            } catch (e: Exception) {
            }

            if (couponCount > 0) {
                CouponDialog().apply {
                    setCouponCount(couponCount)
                }.show(supportFragmentManager)
            }
        }
    }

    override fun onClick(v: View) {
        // Only buyVipView is registered with this listener.
        if (v == viewBinding.buyVipView) {
            // 检查并显示VIP对话框
            RechargeDialogUtils.checkAndShowVip(this, supportFragmentManager, "RechargeDialogUI")
        }
    }

    override fun onPause() {
        super.onPause()
        // Reverses the flags set in onResume: while this screen is resumed liveEnabled is true and
        // the other two are false, and pausing restores the opposite.
        MyApplication.instance.liveEnabled = false
        MyApplication.instance.defaultEnabled = true
        MyApplication.instance.pushEnabled = true

    }

    override fun onResume() {
        super.onResume()
        MyApplication.instance.liveEnabled = true
        MyApplication.instance.defaultEnabled = false
        MyApplication.instance.pushEnabled = false
        // Polls only for orders whose type is not "app" and whose paymentId is positive. For
        // example, an h5 order with paymentId 42 calls getPayStatus("42") on each resume until a
        // reply clears payData.
        payData?.let {
            if (it.type != "app")
                if (it.paymentId > 0) {
                    walletVm.getPayStatus(it.paymentId.toString())
                }
        }
        // The wallet is refreshed on every resume, whether or not an order is pending.
        walletVm.getWallet()
    }

    /**
     * Intent extra keys read in initView; callers set them when launching this screen.
     */
    companion object {
        const val KEY_TYPE = "key_type"

        const val KEY_RECHARGE_TRACE = "key_recharge_trace"

        const val KEY_COUPON_COUNT = "key_coupon_count"

        const val KEY_PAY_SUCCESS = "key_pay_success"
    }
}
