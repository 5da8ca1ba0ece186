/*
 * Shows a bottom-anchored dialog for buying coins with one recharge product and choosing how to
 * pay. Arguments stored by the with* builders are read in onViewReady. It binds the first type-3
 * item (else the first type-1 item) from the cached list on the application object, or from the
 * list WalletVM loads when no cache exists. A tap on the price or on a channel goes to
 * startPayment, which starts Google Pay or posts a recharge order, and the payResult observer then
 * opens a browser, an in-app page or a deep link. A bus event marks success and dismisses;
 * onDismiss restores the application flags and reports the outcome to the callback.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChannelAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.RechargeBinding3
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI
import fragment.BaseDialogFragment

class BuyCoinDialog : BaseDialogFragment<RechargeBinding3>() {
    // region 进入参数
    private var avatarUrl: String? = null
    private var description: String? = null
    private var onDismissCallback: ((Boolean) -> Unit)? = null
    // endregion

    // region 状态
    private val walletVM by viewModels<WalletVM>()
    /**
     * Set to true only by the payment-success bus event, and passed to onDismissCallback when the
     * dialog closes.
     */
    private var paySuccess = false
    private lateinit var channelAdapter: ChannelAdapter
    /**
     * Product last bound by bindItem; while it is null, both pay buttons just close the dialog.
     */
    private var selectedItem: RechargeBean.RechargeItemBean? = null
    /**
     * Sent with every payment request; the non-Google path sends an empty string when it is null.
     */
    private var rechargeTrace: String? = null
    // endregion


    override fun onViewReady() {
        super.onViewReady()

        // Both flags are flipped back in onDismiss, so they hold these values only while the
        // dialog is open.
        MyApplication.instance.liveEnabled = true
        MyApplication.instance.defaultEnabled = false

        // Back press and outside touches do nothing, so the dialog closes only through dismiss():
        // the close icon, no product to pay for, or a payment success.
        isCancelable = false
        // The view model is registered with the host in the way its activity type supports; a host
        // of neither type gets no registration.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModels(walletVM)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).registerViewModel(walletVM)
        }
        // Arguments are read only here, so the with* builders must run before the view is ready,
        // and the keys must match theirs.
        arguments?.let {
            avatarUrl = it.getString("key_avatar")
            description = it.getString("key_desc")
            rechargeTrace = it.getString("key_recharge_trace")
        }


        ImageLoader2.load(
            requireContext(),
            avatarUrl,
            binding.ivAvatar,
            R.mipmap.cr
        )

        channelAdapter = ChannelAdapter()
        // Only the tapped channel item is used; the product still comes from selectedItem.
        channelAdapter.setOnItemClickListener { _, item, _, binding_v ->
            val selectedProduct = selectedItem
            if (selectedProduct == null) {
                dismiss()
            } else {
                startPayment(
                    type = OrderType.COIN,
                    item = selectedProduct,
                    channelBean = item
                )
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = channelAdapter
        binding.recyclerView.addItemDecoration(
            ListDividerDecoration().setEdgeSpacingDp(10f)
        )
        binding.tvDesc.text = description
        binding.ivClose.setOnSingleClickListener { dismiss() }
        // The price button pays with the product's first channel; a product with no channels
        // closes the dialog instead.
        binding.priceView.setOnSingleClickListener {
            val selectedProduct = selectedItem

            if (selectedProduct == null || selectedProduct.channelList.isNullOrEmpty()) {
                dismiss()
                return@setOnSingleClickListener
            }
            startPayment(
                type = OrderType.COIN,
                item = selectedProduct,
                channelBean = selectedProduct.channelList!!.first()
            )

        }

        // Cache first: when the application already holds a list, it is bound and no request is
        // made here. The request runs only when the cache is null, and a cached list with no
        // type-3 or type-1 entry binds nothing.
        MyApplication.instance.rechargeItems?.let { list ->
            //先加载缓存
            val bean =
                list.firstOrNull { it.type == 3 }
                    ?: list.firstOrNull { it.type == 1 }
            if (bean != null) {
                bindItem(bean)
            }
        } ?: walletVM.getProductList()

        // Each list the view model emits rebinds the selection and replaces any cached item shown
        // earlier.
        walletVM.rechargeItems.observe(this) { list ->
            val bean =
                list.firstOrNull { it.type == 3 }
                    ?: list.firstOrNull { it.type == 1 }
            bean?.let {
                bindItem(it)
            }
        }

        // A successful result is routed by its type: "h5" opens a web page, "deeplink" opens a
        // URI, and any other type only shows a toast.
        walletVM.payResult.observe(this) {
            if (it.isSuccess) {

                //跳转页面完成支付
                if ("h5" == it.data?.type) {

                    //支付类型为 H5：匹配谷歌网页支付时用外部浏览器打开，否则使用应用内浏览器
                    if (
                        PayBean.matchGoogleWebPay(
                            it.data?.channelName,
                            it.data?.subChannelName
                        )
                    ) {
                        // Chrome is tried first; if that start throws, for example because Chrome
                        // is missing, the same URL is retried with any browser, and a second
                        // failure shows a toast.
                        try {
                            val uri: Uri = Uri.parse(it.data?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.setPackage("com.android.chrome") // 指定Chrome浏览器
                            startActivity(intent)
                        } catch (e: Exception) {
                            try {
                                val uri: Uri = Uri.parse(it.data?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                startActivity(intent)
                            } catch (e: Exception) {
                                ToastUtils.showShort(R.string.h4)
                            }
                        }
                    } else {
                        // Non-Google H5 payments load payInfo inside the app's WebActivity.
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", it.data?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.uz))
                        startActivity(intent)
                    }
                } else if ("deeplink" == it.data?.type) {
                    //尝试打开 DeepLink
                    try {
                        val uri: Uri = Uri.parse(it.data?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort(R.string.h4)
                    }
                } else {

                    ToastUtils.showShort(R.string.h4)
                }
            } else {

                // A failed order shows the message carried by the result.
                ToastUtils.showShort(it.msg)
            }
        }
        // The event's String payload is ignored; its arrival alone counts as a paid order.
        LiveDataBus.with("NIM/payment/success", String::class.java)
            .observe(this) {
                paySuccess = true
                ToastUtils.showShort(R.string.v3)
                dismiss()
            }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The caller's lambda is released together with the view, so a dismissal reported after
        // this point reaches no callback.
        onDismissCallback = null

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MyApplication.instance.liveEnabled = false
        MyApplication.instance.defaultEnabled = true
        onDismissCallback?.invoke(paySuccess)
    }

    /**
     * Stores the product, shows its coin amount and its first channel's price, then hands the
     * channel list to the adapter. Example: symbol "$" and money 4.99 show "$4.99"; toPlainString
     * keeps a BigDecimal out of exponent notation. A product with no channels keeps the previous
     * price text.
     */
    private fun bindItem(item: RechargeBean.RechargeItemBean) {
        this.selectedItem = item
        val channel = item.channelList?.firstOrNull()
        // 1. 绑定顶部金币数量
        binding.tvCoin.text = item.goldResult.toString()

        // 2. 绑定渠道价格
        if (channel != null) {
            // 使用渠道返回的 money 和 symbol 进行拼接
            binding.tvPrice.text = "${channel.price?.currencySymbol}${channel.price!!.money.toPlainString()}"
        }

        // 3. 刷新渠道列表
        channelAdapter.setProductId(item.iapProductId)
        channelAdapter.updateItems(item.channelList?.toMutableList())
    }


    /**
     * Null or empty values are skipped, so an earlier argument stays; a Bundle is created on first
     * use, and apply returns this dialog for chaining. The two builders that follow work the same
     * way.
     */
    fun withAvatarUrl(url: String?) = apply {
        if (url.isNullOrEmpty()) return@apply
        if (arguments != null) {
            requireArguments().putString("key_avatar", url)
        } else {
            val bundle = Bundle()
            bundle.putString("key_avatar", url)
            arguments = bundle
        }
    }

    fun withDescription(description: String?) = apply {
        if (description.isNullOrEmpty()) return@apply
        if (arguments != null) {
            requireArguments().putString("key_desc", description)
        } else {
            val bundle = Bundle()
            bundle.putString("key_desc", description)
            arguments = bundle
        }
    }

    fun withRechargeTrace(rechargeTrace: String?) = apply {
        if (rechargeTrace.isNullOrEmpty()) return@apply
        if (arguments != null) {
            requireArguments().putString("key_recharge_trace", rechargeTrace)
        } else {
            val bundle = Bundle()
            bundle.putString("key_recharge_trace", rechargeTrace)
            arguments = bundle
        }
    }

    /**
     * The callback receives paySuccess when the dialog is dismissed.
     */
    fun setOnDismissCallback(callback: ((Boolean) -> Unit)?) {
        onDismissCallback = callback
    }
    /**
     * With wrap-content height and bottom gravity, the dialog sits at the bottom and is only as
     * tall as its content.
     */
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.BOTTOM


    /**
     * Google Pay channels need a non-empty iapProductId, or nothing happens, and they always pass
     * the item's couponId. Other channels pass the coupon only for type-5 items: type 5 with
     * coupon "c1" sends "c1", while type 3 sends null.
     */
    private fun startPayment(
        type: OrderType,
        item: RechargeBean.RechargeItemBean,
        channelBean: RechargeBean.ChannelBean?
    ) {
        if (channelBean?.channel?.isGooglePay == true) {
            if (item.iapProductId.isNullOrEmpty().not()) {
                walletVM.startGooglePay(
                    requireActivity(),
                    type,
                    item.iapProductId.toString(),
                    item.id.toString(),
                    item.couponId,
                    item.specialPriceId.toString(),
                    rechargeTrace
                )
            }
        } else {
            val couponId = if (item.type == 5) {
                item.couponId
            } else {
                null
            }
            val channelName = channelBean?.channel?.channelName
            val subChannelName = channelBean?.channel?.subChannelName
            // Channels that match Google web pay ask for confirmation first; the order is posted
            // only from the right-hand button.
            if (PayBean.matchGoogleWebPay(channelName, subChannelName)) {
                TwoButtonDialog.Builder()
                    .setContent(getString(R.string.h8))
                    .setLeft(getString(R.string.qe)) {
                        it.dismissAllowingStateLoss()
                    }
                    .setRight(getString(R.string.qq)) {
                        walletVM.recharge(
                            type,
                            item.id.toString(),
                            channelBean?.channel?.id.toString(),
                            rechargeTrace ?: "",
                            item.specialPriceId,
                            couponId,
                        )
                        it.dismissAllowingStateLoss()
                    }.build().show(childFragmentManager)
            } else {
                // Every other channel posts the order at once, and payResult handles the reply.
                walletVM.recharge(
                    type,
                    item.id.toString(),
                    channelBean?.channel?.id.toString(),
                    rechargeTrace ?: "",
                    item.specialPriceId,
                    couponId,
                )
            }
        }
    }
}
