/*
 * Shows a bottom-anchored VIP price panel that loads prices through VipVM, binds one recharge item
 * and lists its payment channels, then starts a purchase when a channel or the price view is
 * tapped. withDesc and withRechargeTrace store arguments that initView reads, and the trace is
 * passed on with each purchase request. Purchase responses from payResult are routed to an
 * external browser, an in-app web page or a deep link according to their type. A success event on
 * the bus marks the purchase and closes the dialog, and onDismiss restores the app flags set in
 * initView and reports that mark to the dismiss callback.
 */
package app.cylatix.syveza.dialog

import app.adapter.ChannelAdapter
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.VipVM
import app.duoyo.bolo.R
import app.ui.binding.PricePanelBinding
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI
import fragment.BaseDialogFragment
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener

class BuyVip1Dialog : BaseDialogFragment<PricePanelBinding>() {

    private var desc: String? = null
    private var rechargeTrace: String? = null
    /**
     * Set only by bindRechargeItem, so it stays null until the price list arrives; both click
     * paths read it to decide whether a purchase can start.
     */
    private var selectedItem: RechargeBean.RechargeItemBean? = null
    /**
     * Becomes true only when the success event arrives on the bus; onDismiss passes it to the
     * callback, so any other way of closing reports false.
     */
    private var purchased = false

    private lateinit var channelAdapter: ChannelAdapter

    private val vipVm: VipVM by viewModels()

    private var onDismissCallback: ((isSuccess: Boolean) -> Unit)? = null

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        super.initView()
        // These two application flags are reversed in onDismiss, so they keep these values only
        // while the dialog is open.
        MyApplication.getInstance().liveEnabled = true
        MyApplication.getInstance().defaultEnabled = false
        val activity = requireActivity()
        // The view model is registered with whichever base type the host activity has; a host of
        // neither type gets no registration.
        if (activity is BaseUI) {
            activity.observeViewModels(vipVm)
        } else if (activity is BaseActivity<*>) {
            activity.registerViewModel(vipVm)
        }
        desc = arguments?.getString("key_desc")
        rechargeTrace = arguments?.getString("key_recharge_trace")
        channelAdapter = ChannelAdapter().apply {
            // The clicked channel is bought only once an item has been bound; a click before the
            // price list arrives just closes the dialog.
            setOnItemClickListener { _, item, _, _ ->
                val curItem = selectedItem
                if (null == curItem) {
                    dismiss()
                } else {
                    startRechargeGold(item)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = channelAdapter
        binding.recyclerView.addItemDecoration(
            ListDividerDecoration().setEdgeSpacingDp(
                10f
            )
        )
        binding.tvDesc.text = desc
        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }
        // The price view buys with the first channel of the bound item, and closes the dialog when
        // there is no item or the item has no channels.
        binding.priceView.setOnSingleClickListener {
            val item = selectedItem
            val channel = item?.channelList?.firstOrNull()
            if (channel != null) {
                startRechargeGold(channel)
            } else {
                dismiss()
            }

        }

        vipVm.loadPrice()

        vipVm.rechargeBean.observe(this) {
            it.list?.let { list ->
                if (list.isNotEmpty()) {
                    // Binds the second entry of the list; a null or empty list leaves the panel
                    // unbound and selectedItem null.
                    val itemPosition = 1
                    bindRechargeItem(list[itemPosition])
                }
            }
        }

        vipVm.payResult
            .observe(this) { dataResponse: DataResponse<PayBean.DataBeanX> ->
                if (dataResponse.isSuccess) {
                    // An "h5" response is opened in an external browser when its channel names
                    // match the web-pay check, and otherwise in WebActivity with the pay info as
                    // the url.
                    if ("h5" == dataResponse.data?.type) {
                        if (PayBean.matchGoogleWebPay(
                                dataResponse.data?.channelName, dataResponse.data?.subChannelName
                            )
                        ) {
                            try {
                                val uri = Uri.parse(dataResponse.data?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                // The first attempt is pinned to one browser package; if starting
                                // it throws, the same uri is retried with any browsable handler,
                                // and a toast is shown only if both attempts fail.
                                intent.`package` = "com.android.chrome"
                                startActivity(intent)
                            } catch (e: java.lang.Exception) {
                                try {
                                    val uri = Uri.parse(dataResponse.data?.data?.payInfo)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    startActivity(intent)
                                } catch (e1: java.lang.Exception) {
                                    ToastUtils.showShort(R.string.h4)
                                }
                            }
                        } else {
                            val stIntent = Intent(context, WebActivity::class.java)
                            stIntent.putExtra("url", dataResponse.data?.data?.payInfo)
                            stIntent.putExtra(
                                "title",
                                getString(R.string.uz)
                            )
                            startActivity(stIntent)
                        }
                    } else if ("deeplink" == dataResponse.data?.type) {
                        try {
                            val uri = Uri.parse(dataResponse.data?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            ToastUtils.showShort(R.string.h4)
                        }
                    } else {
                        ToastUtils.showShort(R.string.h4)
                    }
                } else {
                    // Failed responses show the server-provided message rather than a fixed
                    // string.
                    ToastUtils.showShort(dataResponse.msg)
                }
            }

        // The event's payload is ignored; its arrival alone counts as a successful purchase.
        LiveDataBus.with<Any>("NIM/vip/purchase/success").observe(this) {
            purchased = true
            ToastUtils.showShort(R.string.v9)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.onDismissCallback = null
    }

    /**
     * Runs on every dismissal, whether from a close button, a missing item or a purchase, so the
     * flags are always restored here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MyApplication.getInstance().liveEnabled = false
        MyApplication.getInstance().defaultEnabled = true
        onDismissCallback?.invoke(purchased)
    }

    /**
     * Binding stores the item as the current selection, shows its first channel's price and passes
     * all of its channels to the list adapter.
     */
    private fun bindRechargeItem(item: RechargeBean.RechargeItemBean) {
        selectedItem = item
        item.channelList?.let { channel ->
            channel.firstOrNull()?.let { c ->
                val formatPrice = "${c.price?.currencySymbol}${c.price?.money?.toPlainString()}"
                try {
                    val str = getString(R.string.ch, formatPrice)
                    // Only the price part is enlarged: for "Total $9.90" the price starts at 6 and
                    // ends at 6 + 5 = 11, and the span scales those five characters to 1.4 times
                    // their size.
                    val startIndex = str.indexOf(formatPrice)

                    if (startIndex != -1) {
                        val spannableStr = SpannableStringBuilder(str)
                        val endIndex = startIndex + formatPrice.length
                        val sizeSpan = RelativeSizeSpan(1.4f)
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the price
                        // outside the enlarged span.
                        spannableStr.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.tvTotalPrice.setText(spannableStr)
                    } else {
                        binding.tvTotalPrice.setText(str)
                    }
                } catch (e: Exception) {
                    // If formatting the string resource throws, only the bare price is shown.
                    binding.tvTotalPrice.setText("${formatPrice}")
                }
            }
        }
        channelAdapter.apply {
            // The adapter receives the item's product id along with a new mutable copy of its
            // channel list, or null when the item has no channels.
            setSelectedProductId(item.iapProductId)
            updateItems(item.channelList?.toMutableList())
        }
    }

    /**
     * Returns this for chaining; a null or empty value is ignored, and an existing arguments
     * bundle is reused so keys already stored stay in place. initView reads the value, so it must
     * be set before the dialog is shown.
     */
    fun withDesc(s: String?): BuyVip1Dialog {
        if (s.isNullOrEmpty()) {
            return this
        }
        if (arguments != null) {
            requireArguments().putString("key_desc", s)
        } else {
            val bundle = Bundle()
            bundle.putString("key_desc", s)
            arguments = bundle
        }
        return this
    }

    /**
     * Sets the callback invoked on dismiss with whether a VIP purchase succeeded.
     */
    fun setOnDismissCallback(onDismissCallback: ((Boolean) -> Unit)?) {
        this.onDismissCallback = onDismissCallback
    }

    /**
     * Follows the same rules as withDesc; the stored trace is sent with both purchase paths, and
     * buy receives an empty string when no trace was set.
     */
    fun withRechargeTrace(s: String?): BuyVip1Dialog {
        if (s.isNullOrEmpty()) {
            return this
        }
        if (arguments != null) {
            requireArguments().putString("key_recharge_trace", s)
        } else {
            val bundle = Bundle()
            bundle.putString("key_recharge_trace", s)
            arguments = bundle
        }
        return this
    }

    /**
     * A channel flagged isGooglePay starts the in-app VIP purchase with the selected item's
     * product id, and nothing happens when that id is null or empty. A channel that matches the
     * web-pay check first asks for confirmation, where only the right button calls buy. Any other
     * channel calls buy directly with the item id and the channel id.
     */
    private fun startRechargeGold(channel: RechargeBean.ChannelBean?) {
        if (channel?.channel?.isGooglePay == true) {
            val productId = selectedItem!!.iapProductId
            if (!productId.isNullOrEmpty()) {
                vipVm.startGooglePay(
                    requireActivity(),
                    OrderType.VIP,
                    productId,
                    null,
                    rechargeTrace
                )
            }
        } else {
            if (PayBean.matchGoogleWebPay(
                    channel?.channel?.channelName,
                    channel?.channel?.subChannelName
                )
            ) {
                TwoButtonDialog.Builder()
                    .setContent(getString(R.string.h8))
                    .setLeft(getString(R.string.qe)) {
                        // The left button only closes the confirmation dialog, without starting a
                        // purchase.
                        it.dismissAllowingStateLoss()
                    }
                    .setRight(getString(R.string.qq)) {
                        vipVm.buy(
                            selectedItem!!.id.toString(),
                            channel?.channel?.id.toString(),
                            rechargeTrace ?: "",
                        )
                        it.dismissAllowingStateLoss()
                    }
                    .build()
                    .show(childFragmentManager)
            } else {
                vipVm.buy(
                    selectedItem!!.id.toString(),
                    channel?.channel?.id.toString(),
                    rechargeTrace
                        ?: "",
                )
            }
        }
    }
}
