/*
 * Shows one recharge item's coin amount and price in a bottom-anchored dialog, and lets the user
 * pay for it through one of the item's channels. On view setup it reads the description and trace
 * that withDescription and withRechargeTrace stored in the arguments. It then picks an item from
 * the list cached in MyApplication, or fetches one through WalletVM, and renders it with showItem.
 * Tapping the price or a channel row calls startPayment, which hands off to
 * walletVM.startGooglePay or walletVM.recharge, and the payResult observer opens the returned
 * payment page or deeplink. A success event on the bus, or any dismiss, reports paymentSuccess to
 * the dismiss callback and restores the two MyApplication flags.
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
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.PriceDialogBinding2
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.example.common.base.ui.BaseUI
import fragment.BaseDialogFragment

class BuyCoin1Dialog : BaseDialogFragment<PriceDialogBinding2>() {
	private val walletVmLazy2 = viewModels<WalletVM>()
	val walletVM get() = walletVmLazy2.value
	lateinit var channelAdapter: ChannelAdapter
	/**
	 * Set only by the payment-success bus event, and passed to the dismiss callback in onDismiss.
	 */
	var paymentSuccess: Boolean = false
	var rechargeTrace: String? = null
	var description: String? = null
	/**
	 * Holds the item last passed to showItem; while it is null, both click paths dismiss the
	 * dialog instead of paying.
	 */
	var selectedItem: RechargeBean.RechargeItemBean? = null
	private var onDismissCallback: ((Boolean) -> Unit)? = null

	override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

	override fun getGravity() = Gravity.BOTTOM

	override fun onViewReady() {
		super.onViewReady()

		// onDismiss flips these two flags back, so each showing of the dialog must end in a
		// dismiss to restore them.
		MyApplication.getInstance().liveEnabled = true
		MyApplication.getInstance().defaultEnabled = false

		val parent = requireActivity()
		// walletVM is registered with the host only for these two host types; any other host skips
		// this call.
		if (parent is BaseUI) {
			parent.observeViewModels(walletVM)
		} else if (parent is BaseActivity<*>) {
			parent.observeViewModels(walletVM)
		}
		description = arguments?.getString("key_desc")
		rechargeTrace = arguments?.getString("key_recharge_trace")
		channelAdapter = ChannelAdapter().apply {
			// A channel row pays for the currently shown item, using the tapped channel.
			setOnItemClickListener { v, data, pos, binding ->
				val item = selectedItem
				if (item == null) {
					dismiss()
				} else {
					startPayment(OrderType.COIN, item, data)
				}
			}
		}
		getBinding().recyclerView.apply {
			layoutManager = LinearLayoutManager(requireContext())
			adapter = channelAdapter
			addItemDecoration(
				ListDividerDecoration().setEdgeSpacingDp(10f)
			)
		}
		getBinding().tvDesc.text = description
		getBinding().ivClose.setOnSingleClickListener {
			dismiss()
		}
		// The price button pays with the item's first channel, which is the same channel whose
		// price showItem printed.
		getBinding().priceView.setOnSingleClickListener {
			val item = selectedItem
			if (item == null) {
				dismiss()
			} else {
				if (item.channelList.isNullOrEmpty()) {
					dismiss()
				} else {
					startPayment(OrderType.COIN, item, item.channelList!!.first())
				}
			}
		}
		// A cached list is used without a fetch, while null calls getProductList, whose result
		// arrives through the rechargeItems observer below. For example, types [1,3,5] show the
		// type 3 item, [1,5] show the type 1 item, and [5] shows nothing, so selectedItem stays
		// null.
		val list = MyApplication.getInstance().rechargeItems
		if (list == null) {
			walletVM.getProductList()
		} else {
			list?.let {
				// Prefer a type 3 item, otherwise fall back to a type 1 item
				var result = list.find { it.type == 3 }
				if (result == null) {
					result = list.find { it.type == 1 }
				}
				result?.let { showItem(it) }
			}
		}
		// Applies the same type 3, then type 1, choice to a freshly fetched list.
		walletVM.rechargeItems.observe(this) {
			var result = it.find { it.type == 3 }
			if (result == null) {
				result = it.find { it.type == 1 }
			}
			result?.let { showItem(it) }
		}
		walletVM.payResult.observe(this) {
			if (it.isSuccess) {
				// An h5 page opens in an external browser or in WebActivity, depending on
				// matchGoogleWebPay for the returned channel names.
				if (it.data?.type == "h5") {
                    val channelName = it.data?.channelName
                    val subChannelName = it.data?.subChannelName
					
					if (PayBean.matchGoogleWebPay(channelName, subChannelName)) {
						// 使用Google浏览器打开支付页面
						try {
                            val paymentUrl = it.data?.data?.payInfo
                            val uri = Uri.parse(paymentUrl)
							val intent = Intent(Intent.ACTION_VIEW, uri)
							intent.addCategory(Intent.CATEGORY_BROWSABLE)
							intent.setPackage("com.android.chrome") // 指定用Chrome打开
							startActivity(intent)
						} catch (e: Exception) {
							// 如果Chrome未安装，尝试使用默认方式打开
							try {
                                val paymentUrl = it.data?.data?.payInfo
                                val uri = Uri.parse(paymentUrl)
								val intent = Intent(Intent.ACTION_VIEW, uri)
								intent.addCategory(Intent.CATEGORY_BROWSABLE)
								startActivity(intent)
							} catch (e2: Exception) {
								ToastUtils.showShort(R.string.h4)
							}
						}
					} else {
						// 使用应用内webview打开
						val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("url", it.data?.data?.payInfo)
                        intent.putExtra("title", this.getString(R.string.uz))
						startActivity(intent)
					}
				} else if (it.data?.type == "deeplink") {
					try {
                        val deeplink = it.data?.data?.payInfo
                        val uri = Uri.parse(deeplink)
						val intent = Intent(Intent.ACTION_VIEW, uri)
						startActivity(intent)
					} catch (_: Exception) {
						ToastUtils.showShort(R.string.h4)
					}
				} else {
					// Any other type, including a null data, is shown to the user as a failure.
					ToastUtils.showShort(R.string.h4)
				}
			} else {
				ToastUtils.showShort(it.msg)
			}
		}
		// A payResult success only opens a payment page; completion is taken from this bus event,
		// which marks success and closes the dialog.
		LiveDataBus.with("NIM/payment/success").observe(this) {
			paymentSuccess = true
			ToastUtils.showShort(R.string.v3)
			dismiss()
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		MyApplication.getInstance().liveEnabled = false
		MyApplication.getInstance().defaultEnabled = true
		// Called on every dismiss, with true only if the success event arrived first.
		onDismissCallback?.invoke(paymentSuccess)
	}

	/**
	 * Shows the item's coin amount and the price of its first channel, and gives the whole channel
	 * list to the adapter. With an empty or null list, tvPrice keeps its previous text.
	 */
	fun showItem(item: RechargeBean.RechargeItemBean) {
		selectedItem = item
		val channelList = item.channelList
		val channel = channelList?.firstOrNull()
		getBinding().tvCoin.text = item.goldResult.toString()
		if (channel != null) {
			// For example, the currency symbol "$" and money 4.99 give the text "$4.99".
			getBinding().tvPrice.text = "${channel.price?.currencySymbol}${channel.price!!.money.toPlainString()}"
		}
		channelAdapter.setIapProductId(item.iapProductId)
		channelAdapter.updateItems(channelList?.toMutableList())
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The callback is cleared here, so it is not invoked after the view is gone.
		onDismissCallback = null
	}

	/**
	 * Null or empty text leaves the arguments untouched. Otherwise the text is merged into any
	 * existing bundle, so a trace set earlier is kept. It must be called before the view is set
	 * up, because onViewReady reads the arguments.
	 */
	fun withDescription(description: String?): BuyCoin1Dialog {
		if (description.isNullOrEmpty()) {
			return this
		}
		if (arguments != null) {
			requireArguments().putString("key_desc", description)
		} else {
			arguments = Bundle().apply {
				putString("key_desc", description)
			}
		}
		return this
	}

	fun setOnDismissCallback(callback: ((Boolean) -> Unit)?) {
		this.onDismissCallback = callback
	}

	/**
	 * Same rules as withDescription, but for the trace key; recharge later sends an empty string
	 * when no trace was set.
	 */
	fun withRechargeTrace(rechargeTrace: String?): BuyCoin1Dialog {
		if (rechargeTrace.isNullOrEmpty()) {
			return this
		}
		if (arguments != null) {
			requireArguments().putString("key_recharge_trace", rechargeTrace)
		} else {
			arguments = Bundle().apply {
				putString("key_recharge_trace", rechargeTrace)
			}
		}
		return this
	}

	private fun startPayment(
		orderType: OrderType,
		item: RechargeBean.RechargeItemBean,
		channel: RechargeBean.ChannelBean?,
	) {
		// Google Pay needs a non-empty iapProductId; without one, the tap does nothing.
		if (channel?.channel?.isGooglePay == true) {//是否是Google支付
			if (!item.iapProductId.isNullOrEmpty()) {
				walletVM.startGooglePay(
					requireActivity(),
					orderType,
					item.iapProductId.toString(),
					item.id.toString(),
					item.couponId,
					item.specialPriceId.toString(),
					rechargeTrace
				)
			}
		} else {
			// A coupon is forwarded to recharge only for type 5 items.
			val couponId = if (item.type == 5) {
				item.couponId
			} else {
				null
			}
			
			// 检查是否需要显示Google浏览器支付提示
            val channelName = channel?.channel?.channelName
            val subChannelName = channel?.channel?.subChannelName
			
			// For browser-paid channels, recharge waits until the user confirms in a two-button
			// dialog; the left button only closes that dialog.
			if (PayBean.matchGoogleWebPay(channelName, subChannelName)) {
				// 显示提示弹窗
				TwoButtonDialog.Builder()
					.setContent(getString(R.string.h8))
					.setLeft(getString(R.string.qe)) {
						it.dismissAllowingStateLoss()
					}
					.setRight(getString(R.string.qq)) {
						walletVM.recharge(
							orderType,
							item.id.toString(),
							channel?.channel?.id.toString(),
							rechargeTrace ?: "",
							item.specialPriceId,
							couponId
						)
						it.dismissAllowingStateLoss()
					}
					.build()
					.show(childFragmentManager)
			} else {
				// 直接执行支付跳转
				walletVM.recharge(
					orderType,
					item.id.toString(),
					channel?.channel?.id.toString(),
					rechargeTrace ?: "",
					item.specialPriceId,
					couponId
				)
			}
		}
	}
}
