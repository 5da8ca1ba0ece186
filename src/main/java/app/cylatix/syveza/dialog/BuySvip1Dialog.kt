/*
 * Shows a bottom-anchored dialog that offers one SVIP recharge item and the payment channels
 * attached to it. onViewReady reads the description and trace from the arguments, requests the
 * product list and observes three sources. The product response fills the item and channel list.
 * The pay result opens a browser, an in-app web page or a deep link. A bus event marks the
 * purchase as succeeded and closes the dialog. Tapping a channel or the price goes through
 * startRecharge, and onDismiss reports the success flag to the caller and resets the two
 * application flags set on open.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChannelAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.VipVM
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.duoyo.bolo.R
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI
import app.ui.binding.RechargeDialogBinding
import fragment.BaseDialogFragment

class BuySvip1Dialog : BaseDialogFragment<RechargeDialogBinding>() {

    private var desc: String? = null

    /**
     * Read from the arguments in onViewReady and passed to every purchase call; svipBuy receives
     * an empty string when it is null.
     */
    private var rechargeTrace: String? = null

    private val vipVM by viewModels<VipVM>()

    lateinit var channelAdapter: ChannelAdapter

    /**
     * Stays null until the product list arrives, so click handlers use it to tell whether a
     * purchase can start yet.
     */
    private var rechargeItem: RechargeBean.RechargeItemBean? = null

    /**
     * Receives purchaseSucceeded from onDismiss, so it gets true only after the purchase-success
     * bus event has fired.
     */
    private var onDismissCallback: ((Boolean) -> Unit)? = null

    /**
     * 内购成功标志位
     */
    private var purchaseSucceeded = false

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }


    override fun onViewReady() {
        super.onViewReady()

        // Set while the dialog is open and reversed in onDismiss, so each open is paired with one
        // restore.
        MyApplication.instance.liveEnabled = true
        MyApplication.instance.defaultEnabled = false

        // Only hosts that are BaseUI or BaseActivity get observeViewModels called for vipVM; any
        // other host skips this step.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModels(vipVM)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).observeViewModels(vipVM)
        }

        desc = arguments?.getString(KEY_DESC)
        rechargeTrace = arguments?.getString(KEY_RECHARGE_TRACE)

        channelAdapter = ChannelAdapter()
        // A channel tap before the product list has loaded closes the dialog instead of starting a
        // purchase.
        channelAdapter.setOnItemClickListener { _, item, _, _ ->
            if (rechargeItem != null) {
                startRecharge(item)
            } else {
                dismiss()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = channelAdapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))

        binding.tvDesc.text = desc

        binding.ivClose.setOnSingleClickListener { onCloseClick() }
        binding.priceView.setOnSingleClickListener { onPriceClick() }

        // The observers below are registered after this request, so they see the response through
        // LiveData.
        vipVM.loadProductList()

        vipVM.productList.observe(this) { resp ->
            if (resp.isSuccess) {
                try {
                    resp.data?.list?.let {
                        if (it.isNotEmpty()) {
                            // Uses the second entry, not the first. A list with exactly one entry
                            // throws here, and the catch then dismisses the dialog.
                            showRechargeItem(it[1])
                        }
                    }
                } catch (exception: Exception) {
                    dismiss()
                }
            } else {
                dismiss()
            }

        }
        vipVM.payResult.observe(this) {
            if (it.isSuccess) {
                // Routing: "h5" web-pay channels open an external browser, other "h5" results open
                // WebActivity with url and title extras, "deeplink" fires ACTION_VIEW, and any
                // other type shows a toast.
                if ("h5" == it.data?.type) {
                    if (PayBean.matchGoogleWebPay(
                            it.data?.channelName,
                            it.data?.subChannelName
                        )
                    ) {
                        try {
                            val uri = Uri.parse(it.data?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Chrome is tried first. If it cannot be launched, the outer catch
                            // retries with any browsable handler, and only a second failure shows
                            // a toast.
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                        } catch (e: Exception) {
                            try {
                                val uri = Uri.parse(it.data?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                            } catch (e: Exception) {
                                ToastUtils.showShort(R.string.h4)
                            }
                        }
                    } else {
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", it.data?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.uz))
                        startActivity(intent)
                    }
                } else if ("deeplink" == it.data?.type) {
                    try {
                        val uri = Uri.parse(it.data?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort(R.string.h4)
                    }
                } else {
                    ToastUtils.showShort(R.string.h4)
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        }

        // This event is the only place purchaseSucceeded becomes true, and the dialog closes right
        // after.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            purchaseSucceeded = true
            ToastUtils.showShort(R.string.v9)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the callback here means a dismissal after the view is destroyed reports nothing
        // to the caller.
        onDismissCallback = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MyApplication.instance.liveEnabled = false
        MyApplication.instance.defaultEnabled = true

        onDismissCallback?.invoke(purchaseSucceeded)
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onPriceClick() {
        // Buys with the first channel of the current item. If there is no item or no channel, the
        // tap just closes the dialog.
        rechargeItem?.channelList?.let {
            if (it.isNotEmpty()) {
                startRecharge(it.first())
                return
            }
        }
        dismiss()
    }

    private fun showRechargeItem(item: RechargeBean.RechargeItemBean) {
        rechargeItem = item

        val channelList = item.channelList
        val firItem = channelList?.firstOrNull()
        binding.tvNum.text = "${item.month}"
        if (item.discountInfo.isNullOrEmpty()) {
            binding.tvDiscount.visibility = View.INVISIBLE
        } else {
            binding.tvDiscount.text = item.discountInfo
            binding.tvDiscount.visibility = View.VISIBLE
        }
        firItem?.let {
            val currencySymbol = it.price?.currencySymbol
            // For example, a symbol "$" and a monthly amount of 9.99 produce "$9.99/mo.".
            binding.tvPrice.text = "${currencySymbol}${it.price?.vipMonthlyMoney?.toPlainString()}/mo."
            val price = "${currencySymbol}${it.price?.money?.toPlainString()}"
            try {
                // The formatted string is searched for the price text. If it is found, only that
                // substring is enlarged 1.4x. If the result were "Total $59.99", the span would
                // cover indices 6 to 12.
                val string = getString(R.string.ch, price)
                val index = string.indexOf(price)
                if (index != -1) {
                    val priceStrBuilder = SpannableStringBuilder(string)
                    priceStrBuilder.setSpan(
                        RelativeSizeSpan(1.40f),
                        index,
                        index + price.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvTotalPrice.text = priceStrBuilder
                } else {
                    // When the resource text does not contain the price verbatim, it is shown
                    // without any enlargement.
                    binding.tvTotalPrice.text = string
                }
            } catch (e: Exception) {
                // A formatting failure falls back to the bare price text.
                binding.tvTotalPrice.text = price
            }
        }
        channelAdapter.iapProductId = item.iapProductId
        channelAdapter.updateItems(channelList?.toList())
    }

    /**
     * Returns this for chaining. A null or empty value is ignored, and an existing arguments
     * bundle is extended rather than replaced, so combining this with withRechargeTrace keeps both
     * keys. Call it before showing, because onViewReady reads the value.
     */
    fun withDesc(desc: String?): BuySvip1Dialog {
        if (desc.isNullOrEmpty()) return this
        if (this.arguments != null) {
            this.requireArguments().putString(KEY_DESC, desc)
        } else {
            val bundle = Bundle().also {
                it.putString(KEY_DESC, desc)
            }
            this.arguments = bundle
        }
        return this
    }

    /**
     * Pass null to detach; onDestroyView also clears the callback.
     */
    fun setOnDismissCallback(block: ((Boolean) -> Unit)?) {
        onDismissCallback = block
    }

    /**
     * Works the same way as withDesc but stores the recharge trace, which every purchase request
     * forwards.
     */
    fun withRechargeTrace(rechargeTrace: String?): BuySvip1Dialog {
        if (rechargeTrace.isNullOrEmpty()) return this
        if (this.arguments != null) {
            this.requireArguments().putString(KEY_RECHARGE_TRACE, rechargeTrace)
        } else {
            val bundle = Bundle().also {
                it.putString(KEY_RECHARGE_TRACE, rechargeTrace)
            }
            this.arguments = bundle
        }
        return this
    }

    /**
     * Both callers only reach here when rechargeItem is set, which is what the !! below relies on.
     */
    private fun startRecharge(channelItem: RechargeBean.ChannelBean?) {
        if (channelItem?.channel?.isGooglePay == true) { //谷歌支付
            // A Google Pay channel with no iapProductId does nothing, and no message is shown.
            if (!rechargeItem!!.iapProductId.isNullOrEmpty()) {
                vipVM.startGooglePay(
                    requireActivity(),
                    OrderType.SVIP,
                    rechargeItem!!.iapProductId.toString(),
                    rechargeItem!!.id.toString(),
                    rechargeTrace,
                )
            }
        } else {
            val channelName = channelItem?.channel?.channelName
            val subChannelName = channelItem?.channel?.subChannelName
            // Google web-pay channels require confirmation in a two-button dialog. Only the right
            // button places the order, and the left one just closes the prompt.
            if (PayBean.matchGoogleWebPay(channelName, subChannelName)) {
                TwoButtonDialog.Builder()
                    .setContent(getString(R.string.h8))
                    .setLeft(getString(R.string.qe)) {
                        it.dismissAllowingStateLoss()
                    }
                    .setRight(getString(R.string.qq)) {
                        vipVM.svipBuy(rechargeItem!!.id.toString(), channelItem!!.channel?.id.toString(), rechargeTrace ?: "")
                        it.dismissAllowingStateLoss()
                    }
                    .build()
                    .show(childFragmentManager)
            } else {
                // Other channels order immediately. The response comes back through the payResult
                // observer registered in onViewReady.
                vipVM.svipBuy(rechargeItem!!.id.toString(), channelItem!!.channel?.id.toString(), rechargeTrace ?: "")
            }
        }
    }



    /**
     * Argument keys shared by withDesc, withRechargeTrace and onViewReady.
     */
    companion object {
        const val KEY_DESC = "key_desc"
        const val KEY_RECHARGE_TRACE = "key_recharge_trace"
    }

}
