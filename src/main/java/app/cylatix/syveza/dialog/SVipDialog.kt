/*
 * Shows a centered purchase dialog with a horizontal product list, six rotating benefit banners,
 * an SVGA button animation and a countdown to the next local midnight. onViewReady attaches
 * observers, then asks VipVM for config and products. Confirm turns the adapter's selected
 * position into selectedItem, then either pays through the only channel or opens
 * RechargePayTypeDialog, whose ChannelSelectListener calls startRechargeGold. Web and deep-link
 * payments leave the app, so onResume polls their status from the stored payData. Each success
 * path sets paySuccess and dismisses, and onDismiss posts that flag on recharge_dialog_result.
 */
package app.cylatix.syveza.dialog

import ui.recharge.RechargeItemAdapter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.duoyo.bolo.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.VipVM
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.GoodsItemBinding
import app.ui.binding.ProductPopupBinding
import app.ui.binding.TwoLineItemBinding
import baserecycler.BaseRecyclerAdapter
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VipBannerBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.example.common.base.ui.BaseUI
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.youth.banner.adapter.BannerAdapter
import fragment.BaseDialogFragment
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * rechargeTrace defaults to an empty string and is passed unchanged to every purchase call made
 * here, on both the isGooglePay path and svipBuy.
 */
class SVipDialog(private val rechargeTrace: String = "") : BaseDialogFragment<ProductPopupBinding>() {

    /**
     * Scoped to this fragment rather than the host activity.
     */
    private val vm by viewModels<VipVM>()

    /**
     * Public so ChannelSelectListener can read it; only onConfirmClick writes it, so it keeps the
     * last confirmed product even if the adapter selection changes later.
     */
    var selectedItem: RechargeBean.RechargeItemBean? = null
    /**
     * Last successful payResult payload; onResume uses its type and paymentId to decide whether to
     * poll payment status.
     */
    private var payData: PayBean.DataBeanX? = null
    /**
     * Created in onViewReady; the productList observer and onConfirmClick both read it.
     */
    private lateinit var mVipProductAdapter: RechargeItemAdapter
    /**
     * Runs only between onResume, which starts it, and onPause, which cancels and clears it.
     */
    private var timer: Timer? = null

    // 支付是否成功
    private var paySuccess = false

    /**
     * Channel picker opened when the chosen product has more than one channel, or a null channel
     * list; each such confirm replaces it.
     */
    private var payDialog: RechargePayTypeDialog? = null

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewReady() {
        super.onViewReady()
        initObservers()
        // Stays true while the dialog is shown; onDismiss sets it back to false.
        MyApplication.getInstance().liveEnabled = true
        val productList = binding.productRecyclerView
        productList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mVipProductAdapter = RechargeItemAdapter()
        mVipProductAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<GoodsItemBinding, RechargeBean.RechargeItemBean> {
            override fun onClick(v: View, itemData: RechargeBean.RechargeItemBean, position: Int, itemBinding: GoodsItemBinding) {
                // Tapping the already selected item does nothing; otherwise the whole list
                // rebinds, so the old and the new rows both refresh.
                if (mVipProductAdapter.selectedPosition != position) {
                    mVipProductAdapter.selectedPosition = position
                    mVipProductAdapter.notifyDataSetChanged()
                }
            }
        })
        productList.adapter = mVipProductAdapter
        binding.productRecyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
        binding.ivClose.setOnSingleClickListener { onCloseClick(it) }
        val paint = binding.tvCountDownTimer.paint
        val pp = paint.textSize
        // Width is estimated as text size times character count, e.g. 14px text with 20 characters
        // gives a 280px gradient; this uses the text present before the countdown first replaces
        // it.
        var shaderWidth = pp * binding.tvCountDownTimer.text.toString().length
        // Stops sit at 0, 70% and 100% of shaderWidth; CLAMP repeats the last color for any text
        // drawn beyond that width.
        val shader: Shader = LinearGradient(
            0f, 0f, shaderWidth, 0f,
            intArrayOf(Color.parseColor("#2DD2DA"), Color.parseColor("#8D56FF"), Color.parseColor("#F45AFF")),
            floatArrayOf(0f, 0.7f, 1f),
            Shader.TileMode.CLAMP
        )
        binding.tvCountDownTimer.paint.shader = shader
        // Both loads answer through the LiveData observed in initObservers.
        vm.loadVipConfig()
        vm.loadProductList()
        binding.btnConfirm.setOnSingleClickListener { onConfirmClick(it) }
        val banners = listOf<VipBannerBean>(
            VipBannerBean(R.mipmap.ok, getString(R.string.a4t), getString(R.string.a4u)),
            VipBannerBean(R.mipmap.ol, getString(R.string.a4r), getString(R.string.a4s)),
            VipBannerBean(R.mipmap.om, getString(R.string.a4v), getString(R.string.a4x)),
            VipBannerBean(R.mipmap.on, getString(R.string.a4y), getString(R.string.a4l)),
            VipBannerBean(R.mipmap.op, getString(R.string.a4m), getString(R.string.a4n)),
            VipBannerBean(R.mipmap.oo, getString(R.string.a4p), getString(R.string.a4q)),
        )
        setBanners(banners)
        val parser = SVGAParser(requireContext())
        parser.decodeFromAssets("svip_btn.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svga.setImageDrawable(SVGADrawable(videoItem))
                binding.svga.startAnimation()
            }

            // A decode failure is ignored and the svga view stays without a drawable.
            override fun onError() {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the looping animation and detaches the adapter, so the RecyclerView no longer
        // holds it once the view is destroyed.
        binding.svga.stopAnimation(true)
        binding.productRecyclerView.adapter = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MyApplication.getInstance().liveEnabled = false
        // Posted on every dismissal, including a plain close where paySuccess is still false, so
        // listeners can tell a completed purchase from a cancel.
        LiveDataBus.with("recharge_dialog_result").postValue(
            RechargeDialogResultEntity(
                paySuccess
            )
        )
    }

    override fun onPause() {
        super.onPause()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Only non-app payments with a positive paymentId are polled. payData is never cleared, so
        // each later resume polls again until a success dismisses the dialog.
        if (payData != null) {
            if ("app" != payData!!.type) {
                if (payData!!.paymentId > 0) {
                    vm.checkPayStatus(payData!!.paymentId.toString())
                }
            }
        }
        // Paired with the cancel in onPause, so the countdown ticks only while the dialog is
        // resumed.
        startCountDown()
    }

    private fun setBanners(beans: List<VipBannerBean>) {
        val banner = binding.banner
        val rollAdapter = VipBannerAdapter(beans.toMutableList())
        // Pages advance every 5000 ms, and the lifecycle observer ties the loop to this fragment.
        banner.isAutoLoop(true)
            .setLoopTime(5000)
            .setIndicator(binding.circleIndicator, false)
            .setIndicatorNormalColor(Color.parseColor("#66FFFFFF"))
            .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
            .addBannerLifecycleObserver(this)
            .setAdapter(rollAdapter)
    }

    private fun initObservers() {
        // Passes vm to the host's own observe method for whichever of the two base types the
        // activity extends; any other host skips this step.
        if (requireActivity() is BaseUI) (requireActivity() as BaseUI).observeViewModels(vm)
        else if (requireActivity() is BaseActivity<*>) (requireActivity() as BaseActivity<*>).observeViewModel(vm)
        // Both results are observed with empty bodies, so their arrival changes nothing on screen.
        vm.vipConfig.observe(this) { }
        vm.rechargeBean.observe(this) { }

        // A false value is ignored. True clears showFirstVipPrompt in the cached user config,
        // announces vip_buy_success, shows a toast and dismisses with paySuccess set.
        vm.purchaseResult.observe(this) { aBoolean ->
            if (aBoolean) {
                var config =
                    LiveDataBus.with("user_config", UserConfigBean::class.java).getValue()
                if (config != null) config!!.data!!.showFirstVipPrompt = false
                paySuccess = true
                LiveDataBus.with("vip_buy_success").postValue(true)
                ToastUtils.showShort(R.string.v9)
                dismiss()
            }
        }

        // Only a successful response of type h5 or deeplink leaves the app. Any other type gets
        // the R.string.h4 toast, and a failed response shows its own msg.
        vm.payResult
            .observe(this) { response ->
                if (response.isSuccess) {
                    payData = response.data
                    if ("h5" == payData?.type) {
                        // For matched web-pay channels the URL is first opened pinned to the
                        // com.android.chrome package. If that throws, for example because no
                        // activity resolves, any browsable handler is tried, and then the toast.
                        if (PayBean.matchGoogleWebPay(
                                payData?.channelName, payData?.subChannelName
                            )
                        ) {
                            try {
                                val uri = Uri.parse(payData?.data?.payInfo)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.setPackage("com.android.chrome")
                                startActivity(intent)
                            } catch (e: Exception) {
                                try {
                                    val uri = Uri.parse(payData?.data?.payInfo)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    startActivity(intent)
                                } catch (ex: Exception) {
                                    ToastUtils.showShort(R.string.h4)
                                }
                            }
                        } else {
                            // Other h5 channels load the pay URL in WebActivity through the url
                            // and title extras.
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra(
                                "url",
                                payData?.data?.payInfo
                            )
                            intent.putExtra("title", getString(R.string.uz))
                            startActivity(intent)
                        }
                    } else if ("deeplink" == payData?.type) {
                        // payInfo is treated as a URI and handed to whatever app resolves it; a
                        // failure to start shows the same toast as an unsupported type.
                        try {
                            val uri = Uri.parse(payData?.data?.payInfo)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } catch (e: Exception) {
                            ToastUtils.showShort(R.string.h4)
                        }
                    } else {
                        ToastUtils.showShort(R.string.h4)
                    }
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }
        // A success on this bus channel sets paySuccess and dismisses, but unlike the view-model
        // paths it neither updates the user config nor posts vip_buy_success.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            paySuccess = true
            ToastUtils.showShort(R.string.v9)
            dismiss()
        }
        // Answers the poll from onResume. Success mirrors purchaseResult with the R.string.v3
        // toast. Failure only toasts and leaves the dialog open, so the next resume polls again.
        vm.payStatus.observe(this) { data ->
            if (data.success) {
                var config = LiveDataBus.with("user_config", UserConfigBean::class.java).getValue()
                if (config != null) config!!.data!!.showFirstVipPrompt = false
                paySuccess = true
                LiveDataBus.with("vip_buy_success").postValue(true)
                ToastUtils.showShort(R.string.v3)
                dismiss()
            } else {
                ToastUtils.showShort(R.string.v0)
            }
        }
        // A failed product response leaves the current list untouched.
        vm.productList
            .observe(this) { value ->
                if (value.isSuccess) {
                    mVipProductAdapter.updateItems(
                        value.data?.list?.toMutableList()
                    )
                }
            }
    }

    /**
     * 启动倒计时
     */
    private fun startCountDown() {
        // Cancelling any earlier timer first means repeated onResume calls never leave two timers
        // running.
        if (timer != null) {
            timer!!.cancel()
        }
        timer = Timer()
        // Fires immediately and then every 1000 ms on the Timer thread. The text update is posted
        // to the view's thread, and any exception thrown while posting is swallowed.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                try {
                    binding.root.post {
                        // Target is the next local midnight: today plus one day, with all clock
                        // fields zeroed.
                        val c = Calendar.getInstance()
                        c.add(Calendar.DAY_OF_MONTH, 1)
                        c[Calendar.HOUR_OF_DAY] = 0
                        c[Calendar.MINUTE] = 0
                        c[Calendar.SECOND] = 0
                        c[Calendar.MILLISECOND] = 0
                        // Example: at 22:30:15 the difference is 5385 s, giving hour 1, minute 29
                        // and second 45, shown as 01:29:45.
                        val second = (c.getTimeInMillis() - System.currentTimeMillis()) / 1000
                        val hour = second / 3600
                        val minute = (second % 3600) / 60
                        val sec = second % 60
                        // Each part is zero-padded to two digits.
                        val hourTxt = if (hour < 10) "0$hour" else "$hour"
                        val minuteTxt = if (minute < 10) "0$minute" else "$minute"
                        val secondTxt = if (sec < 10) "0$sec" else "$sec"
                        val timeTxt = "$hourTxt:$minuteTxt:$secondTxt"
                        binding.tvCountDownTimer.text = context?.getString(R.string.a4o, timeTxt)
                    }
                } catch (ignore: Exception) {
                }
            }
        }, 0, 1000L)
    }

    /**
     * Called both from the single-channel confirm path and from ChannelSelectListener after the
     * picker.
     */
    fun startRechargeGold(
        item: RechargeBean.RechargeItemBean,
        channel: RechargeBean.ChannelBean?
    ) {
        if (channel?.channel?.isGooglePay == true) {
            // On the isGooglePay path, an item without an iapProductId makes this call do nothing.
            if (!item.iapProductId.isNullOrEmpty()) {
                vm.startGooglePay(
                    requireActivity(),
                    OrderType.SVIP,
                    item.iapProductId ?: "",
                    "${item.id}",
                    rechargeTrace,
                )
            }
        } else {
            val channelName = channel?.channel?.channelName
            val subName = channel?.channel?.subChannelName

            // Matched web-pay channels first show a two-button confirmation: only the right button
            // calls svipBuy, and the left one just closes it.
            if (PayBean.matchGoogleWebPay(channelName, subName)) {
                TwoButtonDialog.Builder()
                    .setContent(getString(R.string.h8))
                    .setLeft(getString(R.string.qe)) { twoButtonDialog: TwoButtonDialog ->
                        twoButtonDialog.dismissAllowingStateLoss()
                    }
                    .setRight(getString(R.string.qq)) { twoButtonDialog: TwoButtonDialog ->
                        vm.svipBuy(
                            item.id.toString(),
                            channel?.channel?.id.toString(),
                            rechargeTrace
                        )
                        twoButtonDialog.dismissAllowingStateLoss()
                    }
                    .build()
                    .show(childFragmentManager)
            } else {
                vm.svipBuy(item.id.toString(), channel?.channel?.id.toString(), rechargeTrace)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // -1 means nothing is picked, and selectedItem then keeps any earlier value.
        if (mVipProductAdapter.selectedPosition != -1) {
            selectedItem = mVipProductAdapter.items?.get(mVipProductAdapter.selectedPosition)
        }
        // With no product to pay for, the list is reloaded instead, for example after a failed
        // first load that left no items.
        if (selectedItem == null) {
            vm.loadProductList()
            return
        }
        val item = selectedItem!!
        val channels = item.channelList
        // Exactly one channel pays at once, zero channels does nothing, and a null list matches
        // neither case and falls to the picker branch.
        when (if (channels == null) null else channels.size) {
            1 -> {
                startRechargeGold(item, channels?.get(0))
            }
            0 -> {
            }
            else -> {
                // The picker's choice comes back through ChannelSelectListener, which reads the
                // selectedItem set above.
                payDialog = RechargePayTypeDialog(OrderType.SVIP, item)
                payDialog!!.callback = ChannelSelectListener(this)
                payDialog!!.show(childFragmentManager)
            }
        }
    }

    /**
     * Holds the binding for one banner page.
     */
    class ViewHolder(val binding: TwoLineItemBinding) : RecyclerView.ViewHolder(binding.root)
    class VipBannerAdapter(datas: List<VipBannerBean?>?) : BannerAdapter<VipBannerBean, ViewHolder>(datas) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = TwoLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        /**
         * Each page shows the bean's icon1 image, with tip1 and tip2 as its two text lines.
         */
        override fun onBindView(holder: ViewHolder, data: VipBannerBean, position: Int, size: Int) {
            holder.binding.image.setImageResource(data.icon1)
            holder.binding.text1.text = data.tip1
            holder.binding.text2.text = data.tip2
        }
    }
}
