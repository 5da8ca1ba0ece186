/*
 * Shows a bottom sheet with the payment channels for one recharge item and reports the chosen
 * channel through callback. onViewReady fills the header for the order type and seeds the list
 * from the item's channelList. It also wires morePay to fetch more channels from WalletVM or
 * VipVM, and both view models' channelList feed the same adapter. Coin and coupon orders report a
 * channel as soon as it is tapped. VIP and SVIP orders only record the pick, and btnConfirm
 * reports it.
 */
package com.syveza.app.mvp.view.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.duoyo.bolo.R
import app.cylatix.syveza.entity.OrderType
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.media.setOnSingleClickListener
import app.recharge.RechargeChannelAdapter
import app.ui.binding.ChannelItemBinding
import app.ui.binding.RechargePayTypeBinding2
import baserecycler.BaseRecyclerAdapter
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.mvp.bean.RechargeBean
import com.example.common.base.ui.BaseUI
import fragment.BaseDialogFragment
import com.blankj.utilcode.util.SizeUtils

class RechargePayTypeDialog : BaseDialogFragment<RechargePayTypeBinding2> {

    /**
     * Chooses the header layout, the morePay request and how a tapped channel is handled.
     */
    private var orderType: OrderType
    /**
     * Supplies the initial channels, the amounts sent with morePay and the product id given to the
     * adapter.
     */
    private val rechargeItem: RechargeBean.RechargeItemBean

    constructor(orderType: OrderType, rechargeItem: RechargeBean.RechargeItemBean) : super() {
        this.orderType = orderType
        this.rechargeItem = rechargeItem
    }

    /**
     * No-argument constructor used when the fragment is recreated; it falls back to a coin order
     * with an empty item, and onCreate closes such a recreated dialog, as the order and the
     * callback do not survive recreation.
     */
    constructor():this(OrderType.COIN,RechargeBean.RechargeItemBean())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * viewModels() scopes both view models to this fragment, so their channel lists live only as
     * long as the dialog.
     */
    private val walletViewModel by viewModels<WalletVM>()
    private val vipViewModel by viewModels<VipVM>()

    private lateinit var rechargePayTypeAdapter: RechargeChannelAdapter

    /**
     * Set by the caller after construction; it is null again after onDestroyView and on a
     * recreated dialog, so picks are then ignored through the safe calls.
     */
    var callback: OnChannelSelectListener? = null


    override fun getHeight(): Int {
        // The sheet takes 70% of the value from ScreenUtils.getScreenHeight(), e.g. 2000 gives 1400.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewReady() {

        binding.ivRechargePayType.setImageResource(R.mipmap.ip)

        when (orderType) {
            OrderType.VIP, OrderType.SVIP -> {
                binding.tvRechargePayType.paint.setFakeBoldText(true)
                binding.tvRechargePayType.text =
                    getString(R.string.ir, rechargeItem.durationDay.toString())
            }

            OrderType.COUPON -> {
                binding.tvRechargePayType.visibility = View.GONE
                binding.ivRechargePayType.visibility = View.INVISIBLE
                // The coupon price comes from the first channel's price; a null channel list
                // leaves both coupon texts unset.
                rechargeItem.channelList?.first()?.let {
                    // For example, a couponAmount of 5 shows "X5".
                    binding.tvCouponNum.text = "X${rechargeItem.couponAmount}"
                    binding.tvCouponPrice.text =
                        "${it.price?.symbol}${it.price?.couponMoney?.toPlainString()}"
                }
                binding.tvCouponPrice.visibility = View.VISIBLE
                binding.tvCouponNum.visibility = View.VISIBLE
            }

            OrderType.COIN -> {
                binding.tvRechargePayType.paint.setFakeBoldText(false)
                binding.tvRechargePayType.text = rechargeItem.goldResult.toString()
            }

            else -> {}

        }


        // Requests the full list of payment channels for the current order type
        binding.morePay.setOnSingleClickListener({
            when (orderType) {
                // VIP sends only the money, SVIP adds the month, and coupon orders also send the
                // original and coupon amounts; toPlainString keeps those BigDecimal values out of
                // exponent notation.
                OrderType.VIP -> vipViewModel.loadPayList(rechargeItem.money.toString())

                OrderType.SVIP -> vipViewModel.loadSvipPayList(
                    rechargeItem.money.toString(),
                    rechargeItem.month.toString()
                )

                OrderType.COUPON -> walletViewModel.getPayList(
                    "coupons",
                    rechargeItem.money.toString(),
                    rechargeItem.originalMoney.toPlainString(),
                    rechargeItem.couponMoney.toPlainString()
                )

                OrderType.COIN -> walletViewModel.getPayList(
                    "recharge",
                    rechargeItem.money.toString()
                )

                else -> {}
            }
        })


        binding.rvRechargePayType.layoutManager = LinearLayoutManager(context)
        binding.rvRechargePayType.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Kotlin's indexed set calls Rect.set(left, top, right, bottom), so each row gets
                // 16dp below it and no other offset.
                outRect[0, 0, 0] = SizeUtils.dp2px(16f)
            }
        })
        rechargePayTypeAdapter = RechargeChannelAdapter()
        // Only VIP and SVIP, the types that go through btnConfirm, turn on the adapter's selected
        // flag.
        rechargePayTypeAdapter.selected = orderType == OrderType.VIP || orderType == OrderType.SVIP
        rechargePayTypeAdapter.productId = rechargeItem.iapProductId
        rechargePayTypeAdapter.items = rechargeItem.channelList?.toMutableList()
        binding.rvRechargePayType.adapter = rechargePayTypeAdapter
        rechargePayTypeAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<ChannelItemBinding, RechargeBean.ChannelBean> {
                override fun onClick(view: View, data: RechargeBean.ChannelBean, position: Int, binding: ChannelItemBinding) {
                        when (orderType) {
                            // Memberships need an explicit confirmation after picking a channel
                            OrderType.VIP, OrderType.SVIP -> {
                                // btnConfirm later reads this index; notifyDataSetChanged redraws
                                // every row, so the earlier pick's row is refreshed as well.
                                rechargePayTypeAdapter.selectedPosition = position
                                rechargePayTypeAdapter.notifyDataSetChanged()
                                // The confirm button appears only after the first pick.
                                this@RechargePayTypeDialog.binding.btnConfirm.visibility = View.VISIBLE
                            }

                            OrderType.COUPON, OrderType.COIN -> {
                                callback?.onChannelSelected(data)
                            }

                            else -> {}
                        }
                    }

            })

        // BaseUI is checked before BaseActivity; a host that is neither registers neither view
        // model.
        if (requireActivity() is BaseUI) {
            (requireActivity() as BaseUI).apply {
                observeViewModels(walletViewModel)
                observeViewModels(vipViewModel)
            }
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).apply {
                registerViewModel(walletViewModel)
                registerViewModel(vipViewModel)
            }
        }


        // Fills an empty list, otherwise appends the loaded channels and scrolls to the first new one
        walletViewModel.channelList.observe(this) {
            // Null is skipped, and null is the value onDestroyView writes, so clearing the list
            // never reaches the adapter.
            if (it == null) return@observe
            if (rechargePayTypeAdapter.items.isNullOrEmpty()) {
                rechargePayTypeAdapter.updateItems(it.list?.toMutableList())

            } else {
                // The old size is the index of the first appended channel: with 3 channels shown,
                // the list scrolls to index 3.
                val position: Int = rechargePayTypeAdapter.items!!.size
                rechargePayTypeAdapter.addItems(it.list?.toMutableList(), false)
                binding.rvRechargePayType.scrollToPosition(position)
            }

            // Any non-null result, even an empty list, hides morePay, so the button cannot ask
            // again.
            binding.morePay.visibility = View.GONE
        }
        // Same handling as the wallet observer, for membership channel lists.
        vipViewModel.channelList.observe(this) {
            if (it == null) return@observe
            if (rechargePayTypeAdapter.items.isNullOrEmpty()) {
                rechargePayTypeAdapter.updateItems(it.list?.toMutableList())

            } else {
                val position: Int = rechargePayTypeAdapter.items!!.size
                rechargePayTypeAdapter.addItems(it.list?.toMutableList(), false)
                binding.rvRechargePayType.scrollToPosition(position)
            }

            binding.morePay.visibility = View.GONE
        }


        binding.btnConfirm.setOnSingleClickListener({
            // -1 means no channel has been picked yet.
            if (rechargePayTypeAdapter.selectedPosition != -1) {
                // Loaded channels are only appended at the end, so an index stored before a load
                // still points to the same channel.
                callback?.onChannelSelected(rechargePayTypeAdapter.items!![rechargePayTypeAdapter.selectedPosition])
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the wallet list is reset; the VIP list keeps its last value.
        walletViewModel.channelList.value = null
        callback = null
    }

    /**
     * As a fun interface it can be given as a lambda; the channel is typed as nullable.
     */
    fun interface OnChannelSelectListener {
        fun onChannelSelected(channel: RechargeBean.ChannelBean?)
    }
}
