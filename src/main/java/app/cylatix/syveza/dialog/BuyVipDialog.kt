/*
 * Shows a bottom-anchored purchase sheet for VIP and runs the payment flow for the option the user
 * picks. The chainable setters put an avatar URL, a description and a trace string into the
 * fragment arguments, and initView reads them back. initView also wires up the channel list and
 * the price button, asks the view model for prices and observes its results. Each price result
 * goes through selectItem, which fills in the total and the channel adapter, and any click goes
 * through startRechargeGold. That method starts Play billing, opens a confirmation dialog, or
 * calls buy directly. Pay results open a browser, WebActivity or a deeplink, and a bus event marks
 * the purchase so onDismiss can report it to the dismiss callback.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChannelAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.VipVM
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.PriceDialogBinding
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

class BuyVipDialog : BaseDialogFragment<PriceDialogBinding>() {
    private val vipViewModel: VipVM by viewModels()
    /**
     * Set only by selectItem, so it stays null until the first price data arrives; clicks made
     * before then close the dialog instead of paying.
     */
    private var selectedItem: RechargeBean.RechargeItemBean? = null
    private lateinit var channelAdapter: ChannelAdapter
    private var avatarUrl: String? = null
    private var description: String? = null
    /**
     * Passed to every buy and startGooglePay call; buy gets an empty string when it is null.
     */
    private var rechargeTrace: String? = null

    private var dismissCallback: ((Boolean) -> Unit)? = null
    /**
     * Becomes true only from the purchase bus event; closing by any other path reports false to
     * the dismiss callback.
     */
    private var purchased = false

    companion object {
        const val KEY_RECHARGE_TRACE = "key_recharge_trace"
        const val KEY_AVATAR = "key_avatar"
        const val KEY_DESC = "key_desc"
    }

    /**
     * Empty or null input leaves any earlier value in place. A bundle is created if none exists,
     * so the three setters can be chained in any order before showing; the values are read only in
     * initView.
     */
    fun setAvatarUrl(avatarUrl: String?): BuyVipDialog {
        if (avatarUrl.isNullOrEmpty()) return this
        if (arguments != null) {
            requireArguments().putString(KEY_AVATAR, avatarUrl)
        } else {
            val bundle =
                Bundle().apply { putString(KEY_AVATAR, avatarUrl) }
            arguments = bundle
        }
        return this
    }
    fun setRechargeTrace(rechargeTrace: String?): BuyVipDialog {
        if (rechargeTrace.isNullOrEmpty()) return this
        if (arguments != null) {
            requireArguments().putString(KEY_RECHARGE_TRACE, rechargeTrace)
        } else {
            val bundle =
                Bundle().apply { putString(KEY_RECHARGE_TRACE, rechargeTrace) }
            arguments = bundle
        }
        return this
    }

    fun setDescription(description: String?): BuyVipDialog {
        if (description.isNullOrEmpty()) return this
        if (arguments != null) {
            requireArguments().putString(KEY_DESC, description)
        } else {
            val bundle =
                Bundle().apply { putString(KEY_DESC, description) }
            arguments = bundle
        }
        return this
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun initView() {
        super.initView()
        // These two flags are set here and put back in reverse in onDismiss, so both places must
        // change together.
        MyApplication.getInstance().liveEnabled = true
        MyApplication.getInstance().defaultEnabled = false
        // Back press and outside touches cannot close the sheet; it closes only through the close
        // button, a click with no item selected, or the purchase event.
        isCancelable = false

        // Let the host activity observe the view model
        val activity = requireActivity()
        // Only hosts extending one of these two base classes observe the view model; any other
        // host gets no observation from here.
        if (activity is BaseUI) {
            activity.observeViewModels(vipViewModel)
        } else if (activity is BaseActivity<*>) {
            activity.observeViewModels(vipViewModel)
        }

        avatarUrl = arguments?.getString(KEY_AVATAR)
        description = arguments?.getString(KEY_DESC)
        rechargeTrace = arguments?.getString(KEY_RECHARGE_TRACE)

        ImageLoader2
            .loadImage(requireContext(), avatarUrl, binding.ivAvatar, R.mipmap.cr)

        channelAdapter = ChannelAdapter()
        channelAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<RechargePayTypeBinding, RechargeBean.ChannelBean> {
            override fun onClick(
                v: View,
                data: RechargeBean.ChannelBean,
                position: Int,
                binding: RechargePayTypeBinding,
            ) {
                // Before prices load there is no item to pay for, so a channel tap simply closes
                // the dialog.
                if (selectedItem == null) {
                    dismiss()
                } else {
                    startRechargeGold(data)
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = channelAdapter
        binding.recyclerView.addItemDecoration(
            ListDividerDecoration().setEdgeSpacingDp(10f)
        )

        binding.tvDesc.text = description

        binding.ivClose.setOnSingleClickListener({
            dismiss()
        })
        binding.priceView.setOnSingleClickListener({
            val item = selectedItem
            if (item != null && !item.channelList.isNullOrEmpty()) {
                // Uses the first channel of the selected item, the same channel whose price
                // selectItem shows in tvTotalPrice.
                startRechargeGold(item.channelList!!.first())
            } else {
                dismiss()
            }
        })

        // Observe ViewModel data
        vipViewModel.loadPrice()
        // The observer is registered after loadPrice is called, but LiveData still delivers an
        // already-set value once this owner is active.
        vipViewModel.rechargeBean.observe(this) { data ->
            val list = data.list
            if (!list.isNullOrEmpty()) {
                selectItem(list[1])
            }
        }
        vipViewModel.payResult.observe(this) { result ->
            if (result.isSuccess) {
                // Routes on the result type: "h5" opens a browser or WebActivity, "deeplink" opens
                // an ACTION_VIEW intent, and any other type only shows a toast.
                val payType = result.data?.type
                if ("h5" == payType) {
                    // Chrome is targeted first. If it is missing, startActivity throws, so the
                    // catch block retries without a package to let any browser handle the link; a
                    // second failure shows a toast.
                    if (PayBean.matchGoogleWebPay(result.data?.channelName, result.data?.subChannelName)) {
                        // Prefer Chrome, fall back to any browser
                        try {
                            val uri = Uri.parse(result.data?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.setPackage("com.android.chrome")
                            startActivity(intent)
                        } catch (e: Exception) {
                            try {
                                val uri = Uri.parse(result.data?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                            } catch (e: Exception) {
                                ToastUtils.showShort(R.string.h4)
                            }
                        }
                    } else {
                        // Other h5 payments load payInfo inside the app's WebActivity, passed as
                        // the "url" extra.
                        val intent = Intent(
                            context,
                            WebActivity::class.java
                        )
                        intent.putExtra("url", result.data?.data?.payInfo)
                        intent.putExtra(
                            "title",
                            getString(R.string.uz)
                        )
                        startActivity(intent)
                    }
                } else if ("deeplink" == payType) {
                    try {
                        val uri = Uri.parse(result.data?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort(
                            R.string.h4
                        )
                    }
                } else {
                    ToastUtils.showShort(R.string.h4)
                }
            } else {
                // On failure the view model's message is shown as it is.
                ToastUtils.showShort(result.msg)
            }
        }
        // This bus event is the only place that sets purchased, and its dismiss is what sends true
        // to the callback.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            purchased = true
            ToastUtils.showShort(R.string.v9)
            dismiss()
        }
    }


    /**
     * For example, a currency symbol "$" and money 9.99 give amountText "$9.99". That text is
     * placed into the formatted string resource, and only that slice is drawn 1.4 times larger.
     */
    fun selectItem(item: RechargeBean.RechargeItemBean) {
        selectedItem = item
        val itemChannel = item.channelList?.firstOrNull()
        if (itemChannel != null) {
            // Format total price text
            val amountSymbol = itemChannel.price?.currencySymbol
            val amountText = amountSymbol + itemChannel.price?.money?.toPlainString()
            try {
                val priceText =
                    getString(R.string.ch, amountText)
                // indexOf returns -1 when the formatted text does not contain the amount verbatim;
                // the plain string is then shown without a span.
                val start = priceText.indexOf(amountText)
                if (start != -1) {
                    val span = SpannableStringBuilder(priceText)
                    span.setSpan(
                        RelativeSizeSpan(1.4f),
                        start,
                        start + amountText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvTotalPrice.text = span
                } else {
                    binding.tvTotalPrice.text = priceText
                }
            } catch (e: Exception) {
                binding.tvTotalPrice.text = amountText
            }
        }

        // The adapter is updated even when the item has no channels, in which case tvTotalPrice
        // keeps the previous item's text.
        channelAdapter.setIapProductId(item.iapProductId)
        channelAdapter.updateItems(item.channelList?.toMutableList())
    }

    private fun startRechargeGold(itemChannel: RechargeBean.ChannelBean?) {
        // Both callers reach here only with selectedItem set, which the !! below depends on. An
        // empty product id makes the Play branch do nothing.
        if (itemChannel?.channel?.isGooglePay == true) {
            val productId = selectedItem!!.iapProductId
            if (!productId.isNullOrEmpty()) {
                vipViewModel.startGooglePay(
                    requireActivity(),
                    OrderType.VIP,
                    productId,
                    null,
                    rechargeTrace
                )
            }
        } else {
            // Google web-pay channels need confirmation first: buy runs only from the right
            // button, and the left button just closes the prompt.
            if (PayBean.matchGoogleWebPay(
                    itemChannel?.channel?.channelName,
                    itemChannel?.channel?.subChannelName
                )
            ) {
                TwoButtonDialog.Builder()
                    .setContent(getString(R.string.h8))
                    .setLeft(getString(R.string.qe)) { it.dismissAllowingStateLoss() }
                    .setRight(getString(R.string.qq)) { tb ->
                        vipViewModel.buy(
                            selectedItem!!.id.toString(),
                            itemChannel?.channel?.id.toString(), rechargeTrace ?: ""
                        )
                        tb.dismissAllowingStateLoss()
                    }
                    .build()
                    .show(childFragmentManager)
            } else {
                // Other channels call buy immediately with the item id, the channel id as a
                // string, and the trace.
                vipViewModel.buy(
                    selectedItem!!.id.toString(),
                    itemChannel?.channel?.id.toString(), rechargeTrace ?: ""
                )
            }
        }
    }

    fun setDismissCallback(callback: ((Boolean) -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * Puts the application flags back and reports whether a purchase event arrived during this
     * showing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MyApplication.getInstance().liveEnabled = false
        MyApplication.getInstance().defaultEnabled = true
        dismissCallback?.invoke(purchased)
    }

    /**
     * Drops the callback so the lambda is not kept once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissCallback = null
    }
}
