/*
 * Shows a centered VIP purchase dialog that loads a price list through VipVM, shows the second
 * price entry with a doubled, struck-through original price, and starts the purchase when confirm
 * is tapped. The view model's rechargeBean observer fills rechargeItem, and onConfirmClick reads
 * it to choose between Google in-app billing, a direct order and a channel picker. Orders placed
 * through VipVM.buy come back on payResult, which opens a browser, an in-app WebActivity or a
 * deeplink according to the returned type. While the dialog is open it sets MyApplication's
 * liveEnabled and turns defaultEnabled off, and onDismiss restores both.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.VipVM
import app.duoyo.bolo.R
import app.ui.binding.DialogPriceBinding
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.example.common.base.ui.BaseUI
import fragment.BaseDialogFragment
import app.media.setOnSingleClickListener
import utils.StringUtils
import java.math.BigDecimal

/**
 * rechargeTrace is passed unchanged to every buy and startGooglePay call, so every order started
 * from this dialog carries the same source tag.
 */
class VipDialog(
    /**
     * 充值来源埋点
     */
    private val rechargeTrace: String = "",
) : BaseDialogFragment<DialogPriceBinding>() {

    /**
     * viewModels() scopes VipVM to this fragment, so price data and order results live only as
     * long as the dialog.
     */
    private val vipViewModel: VipVM by viewModels()
    /**
     * Holds the most recently created channel picker; a new picker replaces it on each confirm tap
     * that reaches the null or multi-channel branch.
     */
    private var payTypeDialog: RechargePayTypeDialog? = null

    /** 当前档位信息；非空才是可购状态 */
    private var rechargeItem: RechargeBean.RechargeItemBean? = null

    /**
     * The dialog is centered, and its height wraps its content instead of filling the screen.
     */
    override fun getGravity(): Int = Gravity.CENTER
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onViewReady() {
        super.onViewReady()

        initObservers()
        // Order matters here: defaultEnabled is saved before it is set to false, so onDismiss can
        // put back the caller's value rather than the false written here.
        MyApplication.getInstance().liveEnabled = true
        savedDefaultEnabled = MyApplication.getInstance().defaultEnabled
        MyApplication.getInstance().defaultEnabled = false

        // 原价删除线
        binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG


        try {
            // 关键词高亮；找不到关键词时抛出异常，其余文案不再处理
            fun highlightKeyword(tv: TextView, full: String, keyword: String, color: Int) {
                // indexOf returns -1 when the keyword is missing, so setSpan gets a negative start
                // and throws; only the first occurrence is colored. For example, "save 70% now"
                // with "70%" colors characters 5 to 8.
                val start = full.indexOf(keyword)
                val end = start + keyword.length
                val sp = SpannableStringBuilder(full)
                sp.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = sp
            }

            // Every highlighted keyword uses this one red; parseColor takes the #RRGGBB form here.
            val colorKeywordRed = Color.parseColor("#FF4343")

            // 类别1：只染“70%”
            run {
                val full = getString(R.string.a53)
                val keyword = "70%"
                highlightKeyword(binding.text1, full, keyword, colorKeywordRed)
            }

            // 类别3：只染“20%”
            run {
                val full = getString(R.string.a54)
                val keyword = "20%"
                highlightKeyword(binding.text3, full, keyword, colorKeywordRed)
            }

            // 类别4：只染“1000”
            run {
                val full = getString(R.string.a56)
                val keyword = "1000"
                highlightKeyword(binding.text4, full, keyword, colorKeywordRed)
            }

            // 类别5：只染“6000”
            run {
                val full = getString(R.string.a57) // 注意：这里是 a57，不是 a56
                val keyword = "6000"
                highlightKeyword(binding.text5, full, keyword, colorKeywordRed)
            }

        } catch (_: Exception) {
        }


        // The result arrives asynchronously through the rechargeBean observer; until it does,
        // rechargeItem stays null and a confirm tap only asks for the price again.
        vipViewModel.loadPrice()

        // Confirm and close both use the single-click helper imported from app.media.
        binding.btnConfirm.setOnSingleClickListener { onConfirmClick(it) }
        binding.ivClose.setOnSingleClickListener { onCloseClick(it) }
    }

    /**
     * 点击确认
     */
    private fun onConfirmClick(view: View) {
        // 已是 VIP：直接提示并 return
        if (MyApplication.getCurrentUser().vipLevel > 0) {
            // Users whose vipLevel is already above zero get a toast and no order is created.
            ToastUtils.showShort(R.string.im)
            return
        }

        val item = rechargeItem
        if (item == null) {
            // A tap made before prices have loaded starts another load and does nothing else, so
            // the user has to tap again once the price appears.
            vipViewModel.loadPrice()
            return
        }

        // A null list and an empty list are different cases: null opens the picker, while 0 does
        // nothing.
        when (item.channelList?.size) {
            // 渠道列表为空：不处理
            0 -> {
            }

            null -> {
                // 无渠道列表：打开支付方式选择器
                payTypeDialog = RechargePayTypeDialog(OrderType.VIP, item)
                // This callback reads rechargeItem at selection time rather than the captured
                // item, so it uses whatever entry the price observer stored last.
                payTypeDialog?.callback = object : RechargePayTypeDialog.OnChannelSelectListener {
                    override fun onChannelSelected(channelBean: RechargeBean.ChannelBean?) {
                        // A Google Pay channel goes to in-app billing using iapProductId; if that
                        // id is empty, nothing is bought.
                        if (channelBean?.channel?.isGooglePay == true) {
                            if (StringUtils.isNotEmpty(rechargeItem!!.iapProductId)) {
                                vipViewModel.startGooglePay(
                                    requireActivity(),
                                    OrderType.VIP,
                                    rechargeItem!!.iapProductId!!,
                                    null,
                                    rechargeTrace
                                )
                            }
                            // This return skips the web-pay check below, so a Google Pay selection
                            // never creates a server order through buy.
                            return
                        }

                        // When matchGoogleWebPay reports this channel and sub-channel pair, the
                        // order waits for a second confirmation; otherwise it is placed at once.
                        val need2ndConfirm =
                            PayBean.matchGoogleWebPay(
                                channelBean?.channel?.channelName,
                                channelBean?.channel?.subChannelName
                            )


                        if (need2ndConfirm) {
                            // The left button only closes the prompt. The right button places the
                            // order and then closes it.
                            TwoButtonDialog.Builder()
                                .setContent(getString(R.string.h8))
                                .setLeft(getString(R.string.qe)) { it.dismissAllowingStateLoss() }
                                .setRight(getString(R.string.qq)) {
                                    vipViewModel.buy(
                                        rechargeItem!!.id.toString(),
                                        channelBean?.channel?.id.toString(),
                                        rechargeTrace
                                    )
                                    it.dismissAllowingStateLoss()
                                }
                                .build()
                                .show(childFragmentManager)
                        } else {
                            vipViewModel.buy(
                                rechargeItem!!.id.toString(),
                                channelBean?.channel?.id.toString(),
                                rechargeTrace
                            )
                        }
                    }
                }
                // The picker is shown as a child of this dialog, so it belongs to this fragment's
                // childFragmentManager.
                payTypeDialog?.show(childFragmentManager)
            }

            1 -> {
                // 仅一个渠道：Google 支付走 IAP；否则下单
                val soleChannel = item.channelList?.get(0)
                // This uses the same Google Pay, confirm-or-buy decision as the picker callbacks,
                // but applied directly to the single channel without showing a picker.
                if (soleChannel?.channel?.isGooglePay == true) {
                    if (StringUtils.isNotEmpty(item.iapProductId)) {
                        vipViewModel.startGooglePay(
                            requireActivity(),
                            OrderType.VIP,
                            item.iapProductId!!,
                            null,
                            rechargeTrace
                        )
                    }
                } else {
                    val need2ndConfirm =
                        PayBean.matchGoogleWebPay(
                            soleChannel?.channel?.channelName,
                            soleChannel?.channel?.subChannelName
                        )


                    if (need2ndConfirm) {
                        TwoButtonDialog.Builder()
                            .setContent(getString(R.string.h8))
                            .setLeft(getString(R.string.qe)) { it.dismissAllowingStateLoss() }
                            .setRight(getString(R.string.qq)) {
                                vipViewModel.buy(
                                    rechargeItem!!.id.toString(),
                                    soleChannel?.channel?.id.toString(),
                                    rechargeTrace
                                )
                                it.dismissAllowingStateLoss()
                            }
                            .build()
                            .show(childFragmentManager)
                    } else {
                        // The direct path uses the local item id. Inside the confirm lambda, the
                        // order reads rechargeItem at click time instead.
                        vipViewModel.buy(
                            item.id.toString(),
                            soleChannel?.channel?.id.toString(),
                            rechargeTrace
                        )
                    }
                }
            }

            else -> {
                // 多渠道：打开选择器，交给其回调处理
                payTypeDialog = RechargePayTypeDialog(OrderType.VIP, item)
                // For several channels, the user's choice in the picker runs the same Google Pay
                // and second-confirmation rules as the single-channel branch.
                payTypeDialog?.callback = object : RechargePayTypeDialog.OnChannelSelectListener {
                    override fun onChannelSelected(channelBean: RechargeBean.ChannelBean?) {
                        if (channelBean?.channel?.isGooglePay == true) {
                            if (StringUtils.isNotEmpty(rechargeItem!!.iapProductId)) {
                                vipViewModel.startGooglePay(
                                    requireActivity(),
                                    OrderType.VIP,
                                    rechargeItem!!.iapProductId!!,
                                    null,
                                    rechargeTrace
                                )
                            }
                        } else {
                            val need2ndConfirm =
                                PayBean.matchGoogleWebPay(
                                    channelBean?.channel?.channelName,
                                    channelBean?.channel?.subChannelName
                                )


                            if (need2ndConfirm) {
                                TwoButtonDialog.Builder()
                                    .setContent(getString(R.string.h8))
                                    .setLeft(getString(R.string.qe)) { it.dismissAllowingStateLoss() }
                                    .setRight(getString(R.string.qq)) {
                                        vipViewModel.buy(
                                            rechargeItem!!.id.toString(),
                                            channelBean?.channel?.id.toString(),
                                            rechargeTrace
                                        )
                                        it.dismissAllowingStateLoss()
                                    }
                                    .build()
                                    .show(childFragmentManager)
                            } else {
                                vipViewModel.buy(
                                    rechargeItem!!.id.toString(),
                                    channelBean?.channel?.id.toString(),
                                    rechargeTrace
                                )
                            }
                        }
                    }
                }
                payTypeDialog?.show(childFragmentManager)
            }
        }
    }

    /**
     * Holds the defaultEnabled value found when the view was ready. It stays false if onDismiss
     * runs before onViewReady.
     */
    private var savedDefaultEnabled: Boolean = false

    /**
     * Every dismissal path, including the close button and a successful purchase, passes through
     * here, so the application flags are always reset when the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MyApplication.getInstance().liveEnabled = false
        MyApplication.getInstance().defaultEnabled = savedDefaultEnabled
    }

    /**
     * 关闭窗口
     */
    private fun onCloseClick(v: View) {
        // dismiss() leads to onDismiss, which restores the application flags.
        dismiss()
    }

    /**
     * 初始化订阅
     */
    private fun initObservers() {
        // Hands the view model to whichever base activity type hosts the dialog. A host that is
        // neither BaseUI nor BaseActivity gets no binding.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).observeViewModels(vipViewModel)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).bindViewModel(vipViewModel)
        }

        // 价格配置
        vipViewModel.rechargeBean.observe(this) { bean ->
            try {
                // A null or empty list leaves rechargeItem and the price labels as they were.
                if (bean.list.isNullOrEmpty()) return@observe
                // Index 1 selects the second entry. A list with one entry throws here, the catch
                // swallows it, and rechargeItem keeps its previous value.
                rechargeItem = bean.list!![1]

                // 原价（现价的2倍，仅做展示）
                rechargeItem?.let { item ->
                    val firstChannel =
                        item.channelList!!.first()
                    // symbol and money are joined with no separator, so "$" and 4.99 appear as
                    // "$4.99" inside the f_ template.
                    binding.tvPrice.text =
                        getString(
                            R.string.f_,
                            "${firstChannel.price?.symbol}${firstChannel.price?.money?.toPlainString()}"
                        )


                    // The original price is money times 2. For example, 4.99 gives 9.98.
                    // toPlainString keeps the result out of exponent notation.
                    if (firstChannel.price?.money != null) {
                        binding.tvOriginalPrice.text =
                            getString(
                                R.string.f_,
                                "${
                                    firstChannel.price!!.symbol + firstChannel.price!!.money!!.multiply(
                                        BigDecimal("2")
                                    ).toPlainString()
                                }"
                            )
                    }
                }
            } catch (_: Exception) {
            }
        }



        // When a purchase-success event arrives on this bus key, the dialog shows a toast and
        // closes itself.
        LiveDataBus.with<Any>("NIM/vip/purchase/success")
            .observe(this) {
                ToastUtils.showShort(R.string.v9)
                dismiss()
            }

        // 下单返回
        vipViewModel.payResult.observe(this) { response ->
            if (response.isSuccess) {
                // The response is kept in a field, and every branch below reads from that field.
                payData = response.data
                // Only h5 responses that also match matchGoogleWebPay go to an external browser;
                // other h5 responses open inside the app.
                if ("h5" == payData?.type && PayBean.matchGoogleWebPay(
                        payData?.channelName,
                        payData?.subChannelName
                    )
                ) {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(payData?.data?.payInfo)
                        )
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Chrome is tried first. If it is missing, startActivity throws and the
                        // catch retries with any app that can browse, then falls back to a toast.
                        intent.setPackage("com.android.chrome")
                        startActivity(intent)
                    } catch (e: Exception) {
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(payData?.data?.payInfo)
                            )
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            startActivity(intent)
                        } catch (e: Exception) {
                            ToastUtils.showShort(R.string.h4)
                        }
                    }
                } else if ("h5" == payData?.type) {
                    // The payment page opens in WebActivity, which receives it through the "url"
                    // and "title" extras.
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url", payData?.data?.payInfo)
                    intent.putExtra("title", getString(R.string.uz))
                    startActivity(intent)
                } else if ("deeplink" == payData?.type) {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(payData?.data?.payInfo)
                        )
                        // A deeplink is opened with ACTION_VIEW. If no app handles it, the catch
                        // shows a toast.
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.showShort(R.string.h4)
                    }
                } else {
                    // Any other response type cannot be opened, so the user only sees a toast.
                    ToastUtils.showShort(R.string.h4)
                }
            } else {
                // On a failed order the server's message is shown as is, and the dialog stays
                // open.
                ToastUtils.showShort(response.msg)
            }
        }
    }

    /**
     * 下单数据
     */
    private var payData: PayBean.DataBeanX? = null
}
