/*
 * Shows ImagesBean images as rounded images with radius 10 and the R.mipmap.k3 placeholder.
 */
package app.adapter

import app.duoyo.bolo.R

import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.ImagesBean

import app.imageload.ImageLoader2
import app.ui.binding.SquareImageBinding

import baserecycler.BaseRecyclerAdapter

class ImageAdapter : BaseRecyclerAdapter<SquareImageBinding, ImagesBean>() {
    private val imageWidth = SizeUtils.dp2px(180F)
    override fun onViewBindingCreated(binding: SquareImageBinding) {
        super.onViewBindingCreated(binding)
        // The row is widened to 180dp only when the list holds exactly one item at the time the
        // view binding is created. This means items must be set before views are made for the
        // check to apply.
        if (!items.isNullOrEmpty() && items!!.size == 1) {
            binding.root.layoutParams.width = imageWidth
        }
    }

    override fun onBindItem(binding: SquareImageBinding, data: ImagesBean, position: Int) {
        ImageLoader2.loadRoundedImage(context, data.image, binding.image, R.mipmap.k3, 10)
    }
}
