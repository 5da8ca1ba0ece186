/*
 * Binds one thumbnail per banner image and draws a frame on one position. setSelectedPosition only
 * stores the index, so the owner must redraw the rows for the frame to move.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.VideoFrameBinding
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.ImagesBean

/**
 * Thumbnail strip under the profile banner; the frame marks the page the banner shows.
 */
class BannerIndicatorAdapter : BaseRecyclerAdapter<VideoFrameBinding, ImagesBean>() {

    /**
     * Starts at 0, so the first thumbnail is framed before any page change. An index past the list
     * frames nothing.
     */
    private var selectedPosition = 0

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindItem(binding: VideoFrameBinding, data: ImagesBean, position: Int) {
        ImageLoader2.loadRoundImage(context, data.image, binding.imageView, R.mipmap.k3, 8)
        binding.ivVideoPlay.visibility = if (data.isVideo) View.VISIBLE else View.GONE
        binding.ivFrame.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
    }

    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
