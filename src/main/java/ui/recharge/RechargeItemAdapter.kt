/*
 * Binds recharge plan items into fixed-width cells, three to a row. Each cell shows a highlight
 * state, an optional tag, the month count, an optional discount and prices. The prices are taken
 * from the first channel of the item.
 */
package ui.recharge

import android.graphics.Color
import android.view.View
import app.ui.binding.GoodsItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.RechargeBean

class RechargeItemAdapter : BaseRecyclerAdapter<GoodsItemBinding, RechargeBean.RechargeItemBean>() {
    private val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * The cell width is a third of the screen minus 76dp. For example, a 1080px screen at density
     * 3 gives (1080 - 228) / 3 = 284px.
     */
    private val horizontalPaddingPx = SizeUtils.dp2px(76f)
    /**
     * It starts at 1, so the second item is highlighted first. It is read only while binding, so a
     * new value shows only after the affected items are rebound.
     */
    var selectedPosition = 1
    override fun onViewBindingCreated(viewBinding: GoodsItemBinding) {
        super.onViewBindingCreated(viewBinding)
        viewBinding.root.layoutParams.width =
            (screenWidth - horizontalPaddingPx) / 3
    }

    override fun onBindItem(
        viewBinding: GoodsItemBinding,
        data: RechargeBean.RechargeItemBean,
        position: Int
    ) {


        if (position == selectedPosition) {
            viewBinding.tvTotalPrice.setTextColor(Color.WHITE)
            viewBinding.content.isSelected = true
        } else {
            viewBinding.tvTotalPrice.setTextColor(Color.parseColor("#929292"))
            viewBinding.content.isSelected = false
        }
        if (data.tag.isNullOrEmpty()) {
            viewBinding.tvTag.visibility = View.GONE
        } else {
            viewBinding.tvTag.text = data.tag
            viewBinding.tvTag.visibility = View.VISIBLE
        }
        viewBinding.tvNum.text = "${data.month}"
        // A missing tag uses GONE, but a missing discount uses INVISIBLE, so the discount line
        // still keeps its space and cells stay aligned.
        if (data.discountInfo.isNullOrEmpty()) {
            viewBinding.tvDiscount.visibility = View.INVISIBLE
        } else {
            viewBinding.tvDiscount.text = data.discountInfo
            viewBinding.tvDiscount.visibility = View.VISIBLE
        }
        // Only the first channel is used. With a null or empty list, both price texts are left as
        // they were.
        data.channelList?.firstOrNull()?.let {
            viewBinding.tvPrice.text = String.format(
                "%s/mo.",
                it.price?.vipMonthlyMoney?.toPlainString(),
            )
            viewBinding.tvTotalPrice.text =
                "${it.price?.symbol}${it.price?.money?.toPlainString()}"
        }
    }
}
