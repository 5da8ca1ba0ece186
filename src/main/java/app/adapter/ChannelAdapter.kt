/*
 * Binds each payment channel row. For a Google Pay row with a product id, it registers a
 * ProductPriceListener with GooglePayRepository and starts a product details query, and the price
 * arrives later through that listener. The row's root tag holds the listener, so onBindItem and
 * onViewRecycled can unregister it before the row shows another item.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.imageload.ImageLoader2
import app.ui.binding.RechargePayTypeBinding
import baserecycler.BaseRecyclerAdapter
import com.android.billingclient.api.ProductDetails
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean

/**
 * Payment channels of one recharge item; a Google Pay row shows the store price of the item's
 * product id, the other rows the server price.
 */
class ChannelAdapter : BaseRecyclerAdapter<RechargePayTypeBinding, ChannelBean>() {

    /** The store product id of the recharge item whose channels are listed. */
    var productId: String? = null

    var iapProductId: String?
        get() = productId
        set(value) {
            productId = value
        }

    @JvmName("assignProductId")
    fun setProductId(productId: String?) {
        this.productId = productId
    }

    @JvmName("assignIapProductId")
    fun setIapProductId(productId: String?) {
        this.productId = productId
    }

    fun bindProductId(productId: String?) {
        this.productId = productId
    }

    fun setSelectedProductId(productId: String?) {
        this.productId = productId
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val binding = (holder as? BindingViewHolder)?.binding as? RechargePayTypeBinding ?: return
        (binding.root.tag as? GooglePayRepository.ProductDetailsListener)?.also {
            // Without this, a recycled row's listener could still write a price into a view that
            // now shows another item.
            GooglePayRepository.getInstance().removeProductDetailsListener(it)
            binding.root.tag = null
        }
    }

    override fun onBindItem(binding: RechargePayTypeBinding, data: ChannelBean, position: Int) {
        binding.tvRechargePayTypeSave.text = data.channel?.discountText
        if (data.channel?.isGooglePay == true && !productId.isNullOrEmpty()) {
            // Google Pay 渠道的价格由商品详情查询结果填充
            (binding.root.tag as? GooglePayRepository.ProductDetailsListener)?.also {
                // A reused row may still carry its previous item's listener. Removing it first
                // leaves one listener per row.
                GooglePayRepository.getInstance().removeProductDetailsListener(it)
            }
            val listener = ProductPriceListener(binding, data)
            binding.root.tag = listener
            GooglePayRepository.getInstance().addProductDetailsListener(listener)
            GooglePayRepository.getInstance().queryProductDetails(productId!!)
        } else {
            // The server price is the symbol followed by the plain amount, so "$" and 9.90 read
            // "$9.90".
            binding.tvRechargePayTypePrice.text = "${data.price?.symbol}${data.price?.money?.toPlainString()}"
        }
        ImageLoader2.load(context, data.channel?.icon, binding.ivRechargePayType)
        binding.tvRechargePayTypeChannelName.text = data.channel?.displayName
    }

    class ProductPriceListener(
        private val binding: RechargePayTypeBinding,
        private val data: ChannelBean,
    ) : GooglePayRepository.ProductDetailsListener {
        override fun onProductDetails(productDetails: List<ProductDetails>?) {
            // Null or empty details fall back to the server price. Otherwise the first product's
            // one-time offer price is shown.
            if (productDetails.isNullOrEmpty()) {
                binding.tvRechargePayTypePrice.text =
                    "${data.price?.symbol}${data.price?.money?.toPlainString()}"
            } else {
                binding.tvRechargePayTypePrice.text =
                    productDetails.first().oneTimePurchaseOfferDetails?.formattedPrice
            }
        }
    }
}
