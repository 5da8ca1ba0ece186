/*
 * Shows one coupon recharge offer in a bottom-anchored dialog and starts its purchase through a
 * payment channel. onViewReady flips the application's liveEnabled/defaultEnabled switches, reads
 * the description and trace from the arguments, and binds the first offer, taken from the cached
 * rechargeOptions or else loaded through WalletVM.getCouponList. Clicks on a channel row or on the
 * price view lead into startPurchase, and walletVM.payResult then opens a browser, WebActivity or
 * a deep link. A purchase-success event on LiveDataBus records the coupon amount and closes the
 * dialog, and onDismiss restores the switches and reports (purchased, couponAmount) to the
 * callback from setDismissCallback.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChannelAdapter
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.ui.binding.PriceDialogBinding3
import app.ui.binding.RechargePayTypeBinding
import baserecycler.BaseRecyclerAdapter
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI
import fragment.BaseDialogFragment
import org.json.JSONObject

/**
 * 购买优惠券 Dialog1：显示充值面额和价格，展示已启用的支付渠道，点击购买
 */
class BuyCoupon1Dialog : BaseDialogFragment<PriceDialogBinding3>() {
    /**
     * Scoped to this fragment and handed to the host activity in onViewReady.
     */
    private val walletVM by viewModels<WalletVM>()

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Invoked from onDismiss with the purchased flag and the coupon amount.
     */
    private var dismissCallback: ((Boolean, Int) -> Unit)? = null

    /**
     * Set to true only by the purchase-success event, so a plain close reports false.
     */
    private var purchased = false
    /**
     * Stays 0 unless a success payload parses, so a plain close reports (false, 0).
     */
    private var couponAmount: Int = 0
    /**
     * Passed unchanged to startGooglePay, and as an empty string to recharge when it is null.
     */
    private var rechargeTrace: String? = null

    /**
     * Null until bindRechargeItem runs; a purchase click before that closes the dialog instead.
     */
    private var rechargeItem: RechargeBean.RechargeItemBean? = null
    private lateinit var channelAdapter: ChannelAdapter
    private var description: String? = null

    override fun onViewReady() {
        super.onViewReady()
        // Both switches are put back in onDismiss.
        MyApplication.getInstance().liveEnabled = true
        MyApplication.getInstance().defaultEnabled = false
        val ownerActivity = requireActivity()
        // BaseUI is checked first, so an activity that is also a BaseActivity only gets
        // observeViewModels.
        if (ownerActivity is BaseUI) {
            ownerActivity.observeViewModels(walletVM)
        } else if (ownerActivity is BaseActivity<*>) {
            ownerActivity.registerViewModel(walletVM)
        }
        description = arguments?.getString("key_desc")
        rechargeTrace = arguments?.getString("key_recharge_trace")
        // Clicking a channel row buys the bound offer with that row's channel.
        channelAdapter = ChannelAdapter().apply {
            setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<RechargePayTypeBinding, RechargeBean.ChannelBean> {
                override fun onClick(view: View, data: RechargeBean.ChannelBean, position: Int, binding: RechargePayTypeBinding) {
                    val item = rechargeItem ?: run { dismiss(); return }
                    startPurchase(OrderType.COUPON, item, data)
                }
            })
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = channelAdapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
        binding.tvDesc.text = description
        // Assigning flags replaces all paint flags, so ANTI_ALIAS is set again next to the
        // strike-through.
        binding.tvOriginalPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG

        binding.ivClose.setOnSingleClickListener { dismiss() }
        binding.priceView.setOnSingleClickListener {
            val item = rechargeItem ?: run { dismiss(); return@setOnSingleClickListener }
            // The price view always buys with the first channel; a null or empty channel list
            // closes the dialog.
            val channel = item.channelList.orEmpty().firstOrNull() ?: run { dismiss(); return@setOnSingleClickListener }
            startPurchase(OrderType.COUPON, item, channel)
        }

        // 先用缓存的 couponList 渲染；若缓存为空则走网络
        val cached = MyApplication.getInstance().rechargeOptions
        // With a non-empty cache the first offer is bound and, since let then returns Unit, the
        // network call is skipped; a null or empty cache gives null, so getCouponList runs.
        cached?.firstOrNull()?.let { bindRechargeItem(it) } ?: walletVM.getCouponList()
        // A failed response or an empty list closes the dialog; the first listed offer is bound
        // otherwise.
        walletVM.observeCouponList(this) { response ->
            if (response.isSuccess) {
                val item = response.data?.list?.firstOrNull()
                if (item != null) {
                    bindRechargeItem(item)
                    return@observeCouponList
                }
            }
            dismiss()
        }
        walletVM.payResult.observe(this) { response ->
            if (response.isSuccess) {
                when {
                    "h5" == response.data?.type -> {
                        // Google web pay first tries to open payInfo in Chrome, then in any
                        // browser, and shows a toast if both fail.
                        if (PayBean.matchGoogleWebPay(response.data?.channelName, response.data?.subChannelName)) {
                            try {
                                val exchangeUrl = response.data?.data?.payInfo
                                val uri = android.net.Uri.parse(exchangeUrl)
                                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, uri)
                                intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE)
                                intent.setPackage("com.android.chrome")
                                startActivity(intent)
                            } catch (e: Exception) {
                                try {
                                    val exchangeUrl = response.data?.data?.payInfo
                                    val uri = android.net.Uri.parse(exchangeUrl)
                                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, uri)
                                    intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE)
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    ToastUtils.showShort(app.duoyo.bolo.R.string.h4)
                                }
                            }
                        } else {
                            // Any other h5 payment loads payInfo inside WebActivity.
                            val intent = android.content.Intent(requireContext(), WebActivity::class.java)
                            intent.putExtra("url", response.data?.data?.payInfo)
                            intent.putExtra("title", getString(app.duoyo.bolo.R.string.uz))
                            startActivity(intent)
                        }
                    }
                    "deeplink" == response.data?.type -> {
                        // payInfo is opened as a URI; if starting the activity throws, a toast is
                        // shown instead.
                        try {
                            val exchangeUrl = response.data?.data?.payInfo
                            val uri = android.net.Uri.parse(exchangeUrl)
                            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } catch (e: Exception) {
                            ToastUtils.showShort(app.duoyo.bolo.R.string.h4)
                        }
                    }
                    else -> {
                        ToastUtils.showShort(app.duoyo.bolo.R.string.h4)
                    }
                }
            } else {
                // A failed payment request shows the server's message.
                ToastUtils.showShort(response.msg)
            }
        }
        // The payload is read as JSON of the form {"data":{"couponAmount":n}}.
        LiveDataBus.with("NIM/rechargeCoupons/purchase/success", String::class.java).observe(this) {
            try {
                couponAmount = JSONObject(it).getJSONObject("data").getInt("couponAmount")
            } catch (e: Exception) {
                // a malformed payload keeps the previous amount
            }
            // The purchase counts as done even when the payload could not be parsed.
            purchased = true
            ToastUtils.showShort(app.duoyo.bolo.R.string.v3)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the caller's callback reference together with the view.
        dismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MyApplication.getInstance().liveEnabled = false
        MyApplication.getInstance().defaultEnabled = true
        // Runs for every dismissal, for example (true, 3) after a success event carrying
        // couponAmount 3.
        dismissCallback?.invoke(purchased, couponAmount)
    }

    /**
     * Stores the offer for later clicks and fills the price fields from its first channel; with no
     * channel only the coin and coupon texts change.
     */
    private fun bindRechargeItem(item: RechargeBean.RechargeItemBean) {
        rechargeItem = item
        val firstChannel = item.channelList?.firstOrNull()
        binding.tvCoin.text = "${item.worthGold}"
        // A couponAmount of 3 is shown as "3x".
        binding.tvCouponNum.text = "${item.couponAmount}x"
        if (firstChannel != null) {
            // The currency symbol is joined to the plain decimal, for example "$" and 4.99 give
            // "$4.99".
            binding.tvPrice.text = firstChannel.price?.currencySymbol + firstChannel.price!!.money.toPlainString()
            binding.tvCouponPrice.text = firstChannel.price?.currencySymbol + firstChannel.price!!.couponMoney.toPlainString()
            // The check truncates to an integer, so an original price of 0.99 becomes 0 and stays
            // hidden.
            if (firstChannel.price!!.originalMoney.toInt() > 0) {
                binding.tvOriginalPrice.text = firstChannel.price?.currencySymbol + firstChannel.price!!.originalMoney.toPlainString()
                binding.tvOriginalPrice.visibility = View.VISIBLE
            } else {
                binding.tvOriginalPrice.visibility = View.GONE
            }
        }
        channelAdapter.bindProductId(item.iapProductId)
        // The adapter receives a copy of the channel list together with the product id set just
        // before.
        channelAdapter.updateItems(item.channelList?.toMutableList())
    }

    /**
     * Google Pay channels go through startGooglePay; every other channel goes through recharge,
     * with a confirmation step for Google web pay.
     */
    private fun startPurchase(orderType: OrderType, item: RechargeBean.RechargeItemBean, channel: RechargeBean.ChannelBean?) {
        if (channel?.channel?.isGooglePay == true) {
            // Without a product id nothing happens and the dialog stays open.
            if (!item.iapProductId.isNullOrEmpty()) {
                walletVM.startGooglePay(
                    requireActivity(),
                    orderType,
                    item.iapProductId.toString(),
                    item.id.toString(),
                    item.couponId,
                    item.specialPriceId.toString(),
                    rechargeTrace,
                )
            }
        } else {
            // A couponId is sent only when the offer's type is 5.
            val couponId = if (item.type == 5) item.couponId else null
            val channelName = channel?.channel?.channelName
            val subChannelName = channel?.channel?.subChannelName
            // The right button sends the recharge and closes the confirmation; the left one only
            // closes it.
            if (PayBean.matchGoogleWebPay(channelName, subChannelName)) {
                TwoButtonDialog.Builder()
                    .setContent(getString(app.duoyo.bolo.R.string.h8))
                    .setLeft(getString(app.duoyo.bolo.R.string.qe)) { it.dismissAllowingStateLoss() }
                    .setRight(getString(app.duoyo.bolo.R.string.qq)) {
                        walletVM.recharge(orderType, item.id.toString(), channel?.channel?.id.toString(), rechargeTrace.orEmpty(), item.specialPriceId, couponId)
                        it.dismissAllowingStateLoss()
                    }.build().show(childFragmentManager)
            } else {
                walletVM.recharge(
                    type = orderType,
                    priceId = item.id.toString(),
                    channelId = channel?.channel?.id.toString(),
                    trace = rechargeTrace.orEmpty(),
                    specialPriceId = item.specialPriceId,
                    couponId = couponId,
                )
            }
        }
    }

    /**
     * A null or empty description leaves the arguments unchanged; otherwise it is added to the
     * existing bundle, so it can be chained with withRechargeTrace in either order.
     */
    fun withDescription(description: String?): BuyCoupon1Dialog {
        if (description.isNullOrEmpty()) return this
        if (arguments != null) {
            requireArguments().putString("key_desc", description)
        } else {
            val bundle = Bundle()
            bundle.putString("key_desc", description)
            arguments = bundle
        }
        return this
    }

    /**
     * The callback is invoked from onDismiss; passing null removes it.
     */
    fun setDismissCallback(callback: ((Boolean, Int) -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * Same rules as withDescription: empty input is ignored and an existing bundle is reused.
     */
    fun withRechargeTrace(rechargeTrace: String?): BuyCoupon1Dialog {
        if (rechargeTrace.isNullOrEmpty()) return this
        if (arguments != null) {
            requireArguments().putString("key_recharge_trace", rechargeTrace)
        } else {
            val bundle = Bundle()
            bundle.putString("key_recharge_trace", rechargeTrace)
            arguments = bundle
        }
        return this
    }
}
