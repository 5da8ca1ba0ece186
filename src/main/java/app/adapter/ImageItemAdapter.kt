/*
 * Binds thumbnails with rounded corners and shows a play icon over video items, hiding it for
 * other items so recycled rows do not keep it.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.VideoThumbBinding
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.ImagesBean

class ImageItemAdapter : BaseRecyclerAdapter<VideoThumbBinding, ImagesBean>() {

    override fun bind(binding: VideoThumbBinding, data: ImagesBean, position: Int) {
        ImageLoader2.loadRoundImage(context, data.image, binding.imageView, R.mipmap.k3, 8)

        if (data.isVideo) {
            binding.ivVideoPlay.setImageResource(R.mipmap.mu)
            binding.ivVideoPlay.visibility = View.VISIBLE
        } else {
            binding.ivVideoPlay.visibility = View.GONE
        }
    }

    /**
     * Each row is sized to the width of its content.
     */
    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
