/*
 * Shows a bottom-anchored sheet that cannot be cancelled, sells one SVIP recharge item and starts
 * payment for it. Callers pass avatar, description and trace through the chainable setters, which
 * store them in the fragment arguments; initView reads them back, loads the product list from
 * VipVM and binds the second item to the price area and the channel list. Price or channel taps go
 * through startRechargeGold, which picks in-app billing, a confirmed web payment or a plain server
 * order, and payResult then opens a browser, WebActivity or a deeplink. A purchase-success bus
 * event sets isPurchased, which onDismiss reports to the callback.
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
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChannelAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.VipVM
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener as onSingleClick
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI
import app.ui.binding.PurchasePanelBinding
import fragment.BaseDialogFragment

/** 购买 SVIP */
class BuySvipDialog : BaseDialogFragment<PurchasePanelBinding>() {
    /** 是否已购买 SVIP */
    private var isPurchased = false
    /**
     * Created in initView, so bindRechargeItem, reached only from the productList observer
     * registered there, always finds it ready.
     */
    private lateinit var channelAdapter: ChannelAdapter

    // 头像
    private var avatarUrl: String? = null
    // 描述
    private var desc: String? = null
    // 充值埋点信息
    private var rechargeTrace: String? = null
    // 弹窗消失回调
    private var onDismissCallback: ((isPurchased: Boolean) -> Unit)? = null

    // 充值项
    private var rechargeItem: RechargeBean.RechargeItemBean? = null

    /**
     * Scoped to this fragment, so each dialog instance gets its own VM and its own productList and
     * payResult.
     */
    private val vipVM by viewModels<VipVM>()
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        super.initView()
        // Both application flags are switched here and switched back in onDismiss, so they hold
        // these values only while the dialog is up.
        MyApplication.getInstance().liveEnabled = true
        MyApplication.getInstance().defaultEnabled = false
        // Back press and outside taps do nothing; the sheet closes only through its own dismiss
        // paths.
        isCancelable = false
        // Lets the host activity also observe the VM's states; hosts of neither type are not
        // hooked up.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModels(vipVM)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).observeViewModels(vipVM)
        }
        // Filled by the setters before showing; a key never set leaves its field null.
        arguments?.apply {
            avatarUrl = getString(KEY_AVATAR)
            desc = getString(KEY_DESC)
            rechargeTrace = getString(KEY_RECHARGE_TRACE)
        }
        ImageLoader2.load(requireContext(), avatarUrl, binding.ivAvatar, R.mipmap.cr)
        channelAdapter = ChannelAdapter()
        // The tapped channel is paid for against the bound rechargeItem; with none bound the sheet
        // closes.
        channelAdapter.setOnItemClickListener { _, item, _, _ ->
            if (rechargeItem == null) {
                dismiss()
            } else {
                // 发起支付
                startRechargeGold(item)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = channelAdapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
        binding.tvDesc.text = desc
        // The single-click wrapper is used for both taps that can start an order or close the
        // sheet.
        binding.ivClose.onSingleClick(::onCloseClick)
        binding.priceView.onSingleClick(::onPriceClick)
        // 获取充值项
        vipVM.loadProductList()
        // Index 1 is read whenever the list is non-empty, so a one-element list throws and the
        // catch dismisses; an empty list binds nothing and the sheet stays open without an item.
        vipVM.productList.observe(this@BuySvipDialog) {
            if (it.isSuccess) {
                try {
                    if (!it.data?.list.isNullOrEmpty()) {
                        // 固定取第二项
                        bindRechargeItem(it.data!!.list!![1])
                    }
                } catch (e: Exception) {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
        // Type "h5" opens the payInfo URL, "deeplink" fires it as a VIEW intent, any other type
        // only shows a toast; a failed result shows the server message.
        vipVM.payResult.observe(this) {
            if (it.isSuccess) {
                when {
                    "h5" == it.data?.type -> {
                        // Web-pay links are first pinned to the Chrome package; if that launch
                        // throws, such as when no activity handles it, any browsable handler is
                        // tried, then a toast.
                        if (PayBean.matchGoogleWebPay(it.data?.channelName, it.data?.subChannelName)) {
                            try {
                                // 使用 Chrome 浏览器打开支付链接
                                val uri = Uri.parse(it.data?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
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
                            // Other H5 channels load in the app's WebActivity, passing the URL and
                            // a title as extras.
                            val intent = Intent(requireContext(), WebActivity::class.java)
                            intent.putExtra("url", it.data?.data?.payInfo)
                            intent.putExtra("title", getString(R.string.uz))
                            startActivity(intent)
                        }
                    }
                    "deeplink" == it.data?.type -> {
                        try {
                            val uri = Uri.parse(it.data?.data?.payInfo)
                            // 通过 deeplink 跳转支付
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } catch (e: Exception) {
                            ToastUtils.showShort(R.string.h4)
                        }
                    }
                    else -> {
                        ToastUtils.showShort(R.string.h4)
                    }
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
        // 订阅购买成功事件
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            isPurchased = true
            ToastUtils.showShort(R.string.v9)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDismissCallback = null
    }

    /**
     * Restores the application flags set in initView, then reports the outcome.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MyApplication.getInstance().liveEnabled = false
        MyApplication.getInstance().defaultEnabled = true
        onDismissCallback?.invoke(isPurchased)
    }

    /** 设置头像 */
    fun setAvatar(avatar: String?): BuySvipDialog {
        if (avatar.isNullOrEmpty()) {
            return this
        }
        if (arguments != null) {
            requireArguments().putString(KEY_AVATAR, avatar)
        } else {
            arguments = Bundle().apply {
                putString(KEY_AVATAR, avatar)
            }
        }
        return this
    }

    /** 设置描述 */
    fun setDesc(desc: String?): BuySvipDialog {
        if (desc.isNullOrEmpty()) {
            return this
        }
        if (arguments != null) {
            requireArguments().putString(KEY_DESC, desc)
        } else {
            arguments = Bundle().apply {
                putString(KEY_DESC, desc)
            }
        }
        return this
    }

    /**
     * 设置弹窗消失回调
     */
    fun setOnDismissCallback(listener: ((isPurchased: Boolean) -> Unit)?) {
        onDismissCallback = listener
    }

    /** 设置充值埋点信息 */
    fun setRechargeTrace(rechargeTrace: String?): BuySvipDialog {
        if (rechargeTrace.isNullOrEmpty()) {
            return this
        }
        if (arguments != null) {
            requireArguments().putString(KEY_RECHARGE_TRACE, rechargeTrace)
        } else {
            arguments = Bundle().apply {
                putString(KEY_RECHARGE_TRACE, rechargeTrace)
            }
        }
        return this
    }


    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onPriceClick(v: View) {
        // A price tap pays with the first channel of the bound item; no item or no channels closes
        // the sheet.
        if (rechargeItem == null || rechargeItem?.channelList.isNullOrEmpty()) {
            dismiss()
        } else {
            startRechargeGold(rechargeItem!!.channelList!!.first())
        }
    }

    /** 绑定充值项信息 */
    private fun bindRechargeItem(item: RechargeBean.RechargeItemBean) {
        this.rechargeItem = item
        val channelList = item.channelList
        val content = channelList?.firstOrNull()
        // When there is no discount text the label goes INVISIBLE, so its layout space is kept.
        binding.tvNum.text = item.month.toString()
        if (item.discountInfo.isNullOrEmpty()) {
            binding.tvDiscount.visibility = View.INVISIBLE
        } else {
            binding.tvDiscount.text = item.discountInfo
            binding.tvDiscount.visibility = View.VISIBLE
        }
        if (content != null) {
            // 单价
            binding.tvPrice.text =
                String.format("%s/mo.", "${content.price?.currencySymbol}${content.price?.vipMonthlyMoney?.toPlainString()}")
            val string = "${content.price?.currencySymbol}${content.price?.money?.toPlainString()}"
            // The total is inserted into a resource string and then located so it can be enlarged
            // 1.4x; if it is not found the plain text is shown, and if formatting throws only the
            // bare total is shown.
            try {
                val fullText = getString(R.string.ch, string)
                val sellingPrice = string
                val start = fullText.indexOf(sellingPrice)
                if (start != -1) {
                    val spannable = SpannableStringBuilder(fullText)
                    spannable.setSpan(RelativeSizeSpan(1.4f), start, start + sellingPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvTotalPrice.text = spannable
                } else {
                    binding.tvTotalPrice.text = fullText
                }
            } catch (e: Exception) {
                binding.tvTotalPrice.text = string
            }
        }
        // 更新支付方式列表
        channelAdapter.productId = item.iapProductId
        channelAdapter.updateItems(channelList?.toMutableList())
    }

    /**
     * The in-app billing branch runs only with a non-empty iapProductId and otherwise does
     * nothing; every branch assumes rechargeItem is non-null, which both callers check first.
     */
    private fun startRechargeGold(channel: RechargeBean.ChannelBean?) {
        // 如果是 Google 支付，使用 Google 支付
        if (channel?.channel?.isGooglePay == true) {
            if (!rechargeItem!!.iapProductId.isNullOrEmpty()) {
                vipVM.startGooglePay(requireActivity(), OrderType.SVIP, rechargeItem!!.iapProductId.toString(), rechargeItem!!.id.toString(), rechargeTrace)
            }
        } else if (PayBean.matchGoogleWebPay(channel?.channel?.channelName, channel?.channel?.subChannelName)) {
            // Google 网页支付：先弹出确认框
            val dialog =
                TwoButtonDialog.Builder().setContent(getString(R.string.h8)).setLeft(getString(R.string.qe)) {
                    it.dismissAllowingStateLoss()
                }.setRight(getString(R.string.qq)) {
                    vipVM.svipBuy(rechargeItem!!.id.toString(), channel!!.channel?.id.toString(), rechargeTrace ?: "")
                    it.dismissAllowingStateLoss()
                }.build()
            dialog.show(childFragmentManager)
        } else {
            // A null trace is sent as an empty string.
            vipVM.svipBuy(rechargeItem!!.id.toString(), channel!!.channel?.id.toString(), rechargeTrace ?: "")
        }
    }

    companion object {
        /**
         * Argument keys shared by the setters, which write them, and initView, which reads them.
         */
        private const val KEY_AVATAR = "key_avatar"

        private const val KEY_DESC = "key_desc"

        private const val KEY_RECHARGE_TRACE = "key_recharge_trace"
    }
}
