/*
 * Shows each GiftBean as an icon loaded through ImageLoader2 with its value as text. The two
 * layout overrides fix every cell at 50dp by 50dp, converted to pixels on each call.
 */
package app.adapter

import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.GiftBean

import app.imageload.ImageLoader2
import app.ui.binding.GiftPriceBinding

import baserecycler.BaseRecyclerAdapter

class GiftAdapter : BaseRecyclerAdapter<GiftPriceBinding, GiftBean>() {
    override fun onBindItem(binding: GiftPriceBinding, data: GiftBean, position: Int) {
        ImageLoader2.loadImage(binding.root.context, data.icon, binding.ivGift)
        binding.tvPrice.text = data.value.toString()
    }

    override fun getLayoutWidth(): Int {
        return SizeUtils.dp2px(50F)
    }

    override fun getLayoutHeight(): Int {
        return SizeUtils.dp2px(50F)
    }
}
