package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.imageload.ImageLoader2
import app.ui.binding.RechargePayTypeBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean

/**
 * Pay channel rows of the purchase dialogs: icon, name, discount text and price. A Google Pay row
 * shows the Play price of productId once its product details arrive; other rows show the server price.
 */
class ChannelAdapter : BaseRecyclerAdapter<RechargePayTypeBinding, ChannelBean>() {

    var productId: String? = null
        @JvmName("assignProductId") set

    // productId under the names the dialogs set it by.
    var iapProductId: String?
        get() = productId
        @JvmName("assignIapProductId") set(value) {
            productId = value
        }

    fun setProductId(id: String?) {
        productId = id
    }

    fun setIapProductId(id: String?) {
        productId = id
    }

    fun bindProductId(id: String?) {
        productId = id
    }

    fun setSelectedProductId(id: String?) {
        productId = id
    }

    override fun getLayoutHeight(): Int {
        return SizeUtils.dp2px(60f)
    }

    // A recycled row stops listening, so it no longer writes prices into a reused row.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val binding = RechargePayTypeBinding.bind(holder.itemView)
        (binding.root.tag as? GooglePayRepository.ProductDetailsListener)?.also {
            GooglePayRepository.getInstance().removeProductDetailsListener(it)
        }
    }

    override fun onBindItem(binding: RechargePayTypeBinding, item: ChannelBean, position: Int) {
        binding.tvRechargePayTypeSave.text = item.channel?.discountText
        if (item.channel?.isGooglePay == true && !productId.isNullOrEmpty()) {
            if (binding.root.tag !is GooglePayRepository.ProductDetailsListener) {
                val listener = GooglePayRepository.ProductDetailsListener { details ->
                    binding.tvRechargePayTypePrice.text = if (details.isNullOrEmpty()) {
                        "${item.price?.symbol}${item.price?.money?.toPlainString()}"
                    } else {
                        details.first().oneTimePurchaseOfferDetails?.formattedPrice
                    }
                }
                binding.root.tag = listener
                GooglePayRepository.getInstance().addProductDetailsListener(listener)
                GooglePayRepository.getInstance().queryProductDetails(productId!!)
            }
        } else {
            binding.tvRechargePayTypePrice.text = "${item.price?.symbol}${item.price?.money?.toPlainString()}"
        }
        ImageLoader2.load(context, item.channel?.icon, binding.ivRechargePayType)
        binding.tvRechargePayTypeChannelName.text = item.channel?.displayName
    }
}
