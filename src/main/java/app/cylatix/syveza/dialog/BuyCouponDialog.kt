/*
 * Shows one recharge item as a bottom sheet that the user cannot cancel, with its price and
 * payment channels, and starts a purchase when the price or a channel is tapped. The with…
 * builders store arguments, and onViewReady reads them once. It then shows the first cached
 * recharge option, or asks WalletVM for the coupon list and shows that list's first entry.
 * purchase sends Google Pay channels to startGooglePay and other channels to recharge; payResult
 * then opens the returned payInfo in a browser, WebActivity or a view intent. A LiveDataBus
 * success event records the outcome and dismisses the dialog, and onDismiss undoes the
 * MyApplication flags set at start and reports the outcome to the listener.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.ChannelAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener

import baserecycler.BaseRecyclerAdapter

import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI

import app.ui.binding.CouponPriceDialogBinding
import app.ui.binding.RechargePayTypeBinding

import fragment.BaseDialogFragment

import org.json.JSONObject

class BuyCouponDialog : BaseDialogFragment<CouponPriceDialogBinding>()  {

    /**
     * Created through viewModels(), so the view model is scoped to this dialog fragment rather
     * than to the host activity.
     */
    private val walletVM: WalletVM by viewModels()

    private lateinit var channelAdapter: ChannelAdapter

    private var avatarUrl: String? = null
    private var desc: String? = null
    private var rechargeTrace: String? = null
    private var rechargeItem: RechargeBean.RechargeItemBean?=null
    /**
     * Called from onDismiss with the recorded outcome, and cleared in onDestroyView.
     */
    private var dismissListener: ((purchaseSucceeded: Boolean, couponAmount: Int) -> Unit)? = null
    /**
     * Stays false, and couponAmount stays 0, unless the purchase-success event arrives.
     */
    private var purchaseSucceeded: Boolean = false
    private var couponAmount: Int = 0

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onViewReady() {
        super.onViewReady()
        // These two flags are set the other way in onDismiss, so the pair must be changed
        // together.
        MyApplication.getInstance().liveEnabled = true
        MyApplication.getInstance().defaultEnabled=false

        // Back presses and outside touches do nothing, so the dialog closes only through ivClose,
        // a failed or empty item load, an item-less tap, or purchase success.
        isCancelable = false

        // The view model goes to whichever of the two host base types is present; a host that is
        // neither gets no registration.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModels(walletVM)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).registerViewModel(walletVM)
        }

        // These keys must match the ones written by withAvatarUrl, withDesc and withRechargeTrace;
        // a key that was never set reads as null.
        avatarUrl = arguments?.getString("key_avatar")
        desc = arguments?.getString("key_desc")
        rechargeTrace = arguments?.getString("key_recharge_trace")
        ImageLoader2.loadImage(requireContext(), avatarUrl, binding.ivAvatar, R.mipmap.ic_avatar_placeholder)

        channelAdapter = ChannelAdapter()
        channelAdapter.setOnItemClickListener(object:BaseRecyclerAdapter.OnItemClickListener<RechargePayTypeBinding, RechargeBean.ChannelBean>{
            override fun onClick(
                view: View,
                data: RechargeBean.ChannelBean,
                position: Int,
                binding: RechargePayTypeBinding
            ) {
                // A channel tapped before any item has been shown closes the dialog instead of
                // buying.
                if(this@BuyCouponDialog.rechargeItem==null){
                    dismiss()
                    return
                }
                purchase(OrderType.COUPON,rechargeItem!!,data)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = channelAdapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration()
            .setEdgeSpacingDp(10f))

        binding.tvDesc.text = desc
        // Assigning flags replaces any paint flags already set, keeping only strike-through and
        // anti-aliasing.
        binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG


        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }

        // Tapping the price buys the current item through its first channel; with no item yet, or
        // an item without channels, the dialog is dismissed.
        binding.priceView.setOnSingleClickListener {
            rechargeItem?.let {
                val channels = it.channelList
                if (!channels.isNullOrEmpty()) {
                    purchase(OrderType.COUPON,it, channels.first())
                    return@setOnSingleClickListener
                }
            }
            dismiss()
        }

        // A cached option takes precedence, and the coupon list is requested only when the cache
        // is null or empty.
        val coupon = MyApplication.getInstance().rechargeOptions

        val first=coupon?.firstOrNull()

        if(first!=null){
            showRechargeItem(first)
        }else{
            walletVM.getCouponList()
        }

        // A failed response or an empty list dismisses the dialog; otherwise the first item
        // becomes the one shown and bought.
        walletVM.observeCouponList(this) { it ->
            if (it.isSuccess) {
                val list = it.data?.list
                if (!list.isNullOrEmpty()) {
                    val item = list.first()
                    showRechargeItem(item)
                    return@observeCouponList
                }
            }
            dismiss()
        }


        // Dispatches on data.type: "h5" opens a page, "deeplink" fires a view intent, and any
        // other type shows pay_failed; a failed result toasts its msg.
        walletVM.payResult.observe(this, Observer {
            if (it.isSuccess) {
                val type=it.data?.type
                if("h5" == type){
                    // For matched web-pay channels, Chrome is tried first by package; if
                    // startActivity throws, the second block retries with any browser.
                    if (PayBean.matchGoogleWebPay(it.data?.channelName, it.data?.subChannelName)) {
                        try {
                            var url = it.data?.data?.payInfo
                            val uri = Uri.parse(url)
                            val brower =
                                Intent(Intent.ACTION_VIEW, uri)
                            brower.addCategory(Intent.CATEGORY_BROWSABLE)
                            brower.setPackage("com.android.chrome")
                            startActivity(brower)
                            // Returning here skips the any-browser fallback once Chrome has
                            // started.
                            return@Observer
                        } catch (ex: Exception) {
                            // Chrome not available, fall back to any browser
                        }
                        try {
                            val url = it.data?.data?.payInfo
                            val uri = Uri.parse(url)
                            val brower =
                                Intent(Intent.ACTION_VIEW, uri)
                            brower.addCategory(Intent.CATEGORY_BROWSABLE)
                            startActivity(brower)
                        } catch (ex: java.lang.Exception) {
                            ToastUtils.showShort(R.string.pay_failed)
                        }
                    } else {
                        // Other h5 payments load payInfo inside WebActivity, passed as the "url"
                        // extra with the payment title.
                        val it2 = Intent(requireContext(), WebActivity::class.java)
                        it2.putExtra("url", it.data?.data?.payInfo)
                        it2.putExtra("title", getString(R.string.payment))
                        startActivity(it2)
                    }
                } else if ("deeplink" == type) {
                    try {
                        val uri = Uri.parse(it.data?.data?.payInfo)
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, uri)
                        // No package or category is set, so the system picks whatever app handles
                        // the URI; a throw shows pay_failed.
                        startActivity(browserIntent)
                    } catch (e: java.lang.Exception) {
                        ToastUtils.showShort(R.string.pay_failed)
                    }
                } else {
                    ToastUtils.showShort(R.string.pay_failed)
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        })

        // The payload is parsed as JSON and couponAmount is read from its "data" object; for
        // example {"data":{"couponAmount":3}} records 3. If parsing fails, couponAmount keeps its
        // earlier value, but the purchase is still marked successful and the dialog closes.
        LiveDataBus.with("NIM/rechargeCoupons/purchase/success", String::class.java)
                .observe(this,  Observer {
                    try {
                        val json = JSONObject(it)
                        val data = json.getJSONObject("data")
                        this.couponAmount = data.getInt("couponAmount")
                    } catch (e: Exception) {
                        // ignore
                    }
                    this.purchaseSucceeded = true
                    ToastUtils.showShort(R.string.purchase_success)
                    dismiss()
                })

    }


    /**
     * A null or empty value is skipped and leaves any earlier value in place; otherwise it goes
     * into the existing arguments bundle or a new one. Call this before the dialog is shown, since
     * onViewReady reads arguments once.
     */
    fun withAvatarUrl(avatarUrl: String?):BuyCouponDialog{
        if(avatarUrl.isNullOrEmpty()){
            return this
        }
        if(arguments!=null){
            requireArguments().putString("key_avatar",avatarUrl)
        }else{
            val bundle=Bundle()
            bundle.putString("key_avatar",avatarUrl)
            arguments=bundle
        }
        return this
    }

    /**
     * Follows the same store-or-skip rule as withAvatarUrl, under "key_desc".
     */
    fun withDesc(desc: String?):BuyCouponDialog{
        if(desc.isNullOrEmpty()){
            return this
        }
        if(arguments!=null){
            requireArguments().putString("key_desc",desc)
        }else{
            val bundle=Bundle()
            bundle.putString("key_desc",desc)
            arguments=bundle
        }
        return this
    }

    /**
     * Follows the same store-or-skip rule, under "key_recharge_trace"; the trace is then passed to
     * both payment paths.
     */
    fun withRechargeTrace(rechargeTrace:String?):BuyCouponDialog{
        if(rechargeTrace.isNullOrEmpty()){
            return this
        }
        if(arguments!=null){
            requireArguments().putString("key_recharge_trace",rechargeTrace)
        }else{
            val bundle=Bundle()
            bundle.putString("key_recharge_trace",rechargeTrace)
            arguments=bundle
        }
        return this
    }


    /**
     * Replaces any earlier listener; passing null removes it.
     */
    fun setDismissListener(listener: ((purchaseSucceeded: Boolean, couponAmount: Int) -> Unit)?) {
        dismissListener = listener
    }


    /**
     * Makes this item the one later taps buy, and fills the price labels from its first channel
     * only.
     */
    private fun showRechargeItem(rechargeItem: RechargeBean.RechargeItemBean) {
        this.rechargeItem=rechargeItem
        val channel=rechargeItem.channelList?.firstOrNull()

        binding.tvCoin.text = rechargeItem.worthGold.toString()
        // For example, a couponAmount of 3 shows as "3x".
        binding.tvCouponNum.text = "${rechargeItem.couponAmount}x"
        if(channel!=null){
            // Symbol and amount are joined directly, so "$" and 4.99 give "$4.99".
            binding.tvPrice.text = "${channel.price?.currencySymbol}${channel.price!!.money.toPlainString()}"
            binding.tvCouponPrice.text = "${channel.price?.currencySymbol}${channel.price!!.couponMoney.toPlainString()}"
            // The original price is shown only when its integer part is above zero, so 0.99
            // converts to 0 and stays hidden.
            if (channel.price!!.originalMoney.toInt() > 0) {
                binding.tvOriginalPrice.text = "${channel.price?.currencySymbol}${channel.price!!.originalMoney.toPlainString()}"
                binding.tvOriginalPrice.visibility = View.VISIBLE
            } else {
                binding.tvOriginalPrice.visibility = View.GONE
            }
        }
        channelAdapter.iapProductId = rechargeItem.iapProductId

        // The adapter receives a copy of the channel list, or null when the item has none.
        channelAdapter.updateItems(rechargeItem.channelList?.toMutableList())
    }



    /**
     * The Google Pay path runs only with a non-empty iapProductId and otherwise does nothing.
     * Other channels pass the item's coupon id only when its type is 5.
     */
    fun purchase(type: OrderType, rechargeItem: RechargeBean.RechargeItemBean, channelBean: RechargeBean.ChannelBean?) {
        val payWay = channelBean?.channel?.isGooglePay
        if (payWay == true) {
            if (!rechargeItem.iapProductId.isNullOrEmpty()) {
                walletVM.startGooglePay(
                    requireActivity(), type, rechargeItem.iapProductId.toString(),
                    rechargeItem.id.toString(), rechargeItem.couponId,
                    rechargeItem.specialPriceId.toString(),rechargeTrace
                )
            }
        } else {
            val couponId =
                if (rechargeItem.type == 5) rechargeItem.couponId
                else null
            val channelName = channelBean?.channel?.channelName
            val subChannelName = channelBean?.channel?.subChannelName
            // Matched web-pay channels ask for confirmation first: recharge runs only on confirm,
            // and cancel just closes the prompt.
            if (PayBean.matchGoogleWebPay(channelName, subChannelName)) {
                val dialog = TwoButtonDialog.Builder()
                    .setContent(getString(R.string.google_web_pay_hint))
                    .setLeft(getString(R.string.cancel)) {
                        it.dismissAllowingStateLoss()
                    }
                    .setRight(getString(R.string.confirm)) {
                        walletVM.recharge(
                            type,
                            rechargeItem.id.toString(),
                            channelBean?.channel?.id.toString(),
                            rechargeTrace ?: "",
                            rechargeItem.specialPriceId,couponId
                        )
                        it.dismissAllowingStateLoss()
                    }
                    .build()

                // The prompt is shown on the child fragment manager, so it belongs to this dialog.
                dialog.show(childFragmentManager)
            } else {
                walletVM.recharge(
                    type,
                    rechargeItem.id.toString(),
                    channelBean?.channel?.id.toString(),
                    rechargeTrace ?: "",
                    rechargeItem.specialPriceId,couponId
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is released when the view is destroyed.
        dismissListener=null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Undoes the flags set in onViewReady, then reports the outcome; closing without buying
        // reports (false, 0).
        MyApplication.getInstance().liveEnabled = false
        MyApplication.getInstance().defaultEnabled=true
        dismissListener?.invoke( purchaseSucceeded,couponAmount)
    }
}
