/*
 * Binds the payment channel rows of a recharge screen, showing each channel's icon, name, discount
 * text and price, and highlighting the selected row. For Google Pay channels, when productId is
 * set, the price arrives asynchronously. The row stores a ProductPriceListener in its root tag,
 * registers it with GooglePayRepository, and starts a product details query. The listener then
 * writes the store price, or the bean's own price if no details come back. When a row is recycled,
 * the listener found in its tag is unregistered.
 */
package app.recharge

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.duoyo.bolo.R
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.RechargeBean.ChannelBean
import com.android.billingclient.api.ProductDetails
import baserecycler.BaseRecyclerAdapter
import app.ui.binding.ChannelItemBinding
import app.imageload.ImageLoader2

class RechargeChannelAdapter : BaseRecyclerAdapter<ChannelItemBinding, ChannelBean>() {

    var selected: Boolean = false

    var productId: String? = null

    /**
     * A row is highlighted only when selected is true and this value equals its position; the
     * default of -1 matches no row.
     */
    var selectedPosition = -1

    override fun getLayoutHeight(): Int {
        return SizeUtils.dp2px(60f)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Rebinds the recycled view to reach its root tag, where onBindItem left the price
        // listener.
        val binding = ChannelItemBinding.bind(holder.itemView)
        (binding.root.tag as? GooglePayRepository.ProductDetailsListener)?.also {
            GooglePayRepository.getInstance()
                .removeProductDetailsListener(it)
        }
    }

    override fun onBindItem(binding: ChannelItemBinding, data: ChannelBean, position: Int) {
        binding.tvRechargePayTypeSave.text = data.channel?.discountText

        // Every item needs a non-null channel, because the !! throws otherwise.
        if (data.channel!!.isGooglePay && !productId.isNullOrEmpty()) {
            // Google Pay 渠道的价格由商品详情查询结果填充
            if (binding.root.tag !is GooglePayRepository.ProductDetailsListener) {
                val listener =
                    ProductPriceListener(binding, data)
                binding.root.tag = listener
                GooglePayRepository.getInstance().addProductDetailsListener(listener)
                GooglePayRepository.getInstance().queryProductDetails(productId!!)
            }
        } else {
            // Prints the symbol followed by the plain amount, so "$" with 9.90 shows "$9.90".
            binding.tvRechargePayTypePrice.text = "${data.price?.symbol}${data.price?.money?.toPlainString()}"
        }

        // Selected row: white name, orange price and highlighted backgrounds. The else branch
        // resets all four, because a reused view may carry the old styling.
        if (selected && position == selectedPosition) {
            binding.tvRechargePayTypeChannelName.setTextColor(Color.WHITE)
            binding.tvRechargePayTypePrice.setTextColor(Color.parseColor("#eb6300"))
            binding.tvRechargePayTypePrice.setBackgroundResource(R.drawable.w1)
            binding.content.setBackgroundResource(R.drawable.uo)
        } else {
            binding.tvRechargePayTypeChannelName.setTextColor(Color.BLACK)
            binding.tvRechargePayTypePrice.setTextColor(Color.WHITE)
            binding.tvRechargePayTypePrice.setBackgroundResource(R.drawable.uu)
            binding.content.setBackgroundResource(R.drawable.th)
        }
        ImageLoader2.load(context, data.channel?.icon, binding.ivRechargePayType)
        binding.tvRechargePayTypeChannelName.text = data.channel?.displayName

    }

    /**
     * Keeps the row's binding and bean so the asynchronous result can write the price into that
     * row.
     */
    class ProductPriceListener(
        private val binding: ChannelItemBinding,
        private val data: ChannelBean,
    ) : GooglePayRepository.ProductDetailsListener {
        override fun onProductDetails(productInfoList: List<ProductDetails>?) {
            // A null or empty result falls back to the bean price, formatted the same way as in
            // onBindItem.
            if (productInfoList.isNullOrEmpty()) {
                binding.tvRechargePayTypePrice.text =
                    "${data.price?.symbol}${data.price?.money?.toPlainString()}"

            } else {
                val productDetails = productInfoList.first()
                // Only the first product is used, and its one-time purchase offer must exist or
                // the !! throws.
                binding.tvRechargePayTypePrice.text = productDetails.oneTimePurchaseOfferDetails!!.formattedPrice
            }
        }
    }
}
