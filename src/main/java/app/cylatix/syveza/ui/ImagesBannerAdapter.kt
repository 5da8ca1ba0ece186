/*
 * Banner adapter that shows one full-size preview page per ImagesBean. Pages are created from
 * VideoPreviewBinding through the owning PersonalInfoUI's inflater. Each item is bound by loading
 * a still image and showing or hiding a play icon depending on whether the item is a video.
 */
package app.cylatix.syveza.ui

import android.view.View
import android.view.ViewGroup
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import app.ui.binding.VideoPreviewBinding
import com.syveza.app.mvp.bean.ImagesBean
import com.youth.banner.adapter.BannerAdapter
import app.imageload.ImageLoader2

/**
 * 轮播适配器
 * **/
class ImagesBannerAdapter(list: List<ImagesBean?>?,
                          private val ui: PersonalInfoUI) : BannerAdapter<ImagesBean, BaseRecyclerAdapter.BindingViewHolder>(list){
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BindingViewHolder {
        val itemBinding = VideoPreviewBinding.inflate(ui.getLayoutInflater())
        // The page is inflated without a parent, so it gets an explicit match-parent size (-1, -1)
        // to fill the banner.
        itemBinding.getRoot().layoutParams = ViewGroup.LayoutParams(-1, -1)
        return BaseRecyclerAdapter.BindingViewHolder(itemBinding)
    }

    override fun onBindView(holder: BaseRecyclerAdapter.BindingViewHolder, data: ImagesBean, position: Int, size: Int) {
        val itemBinding = holder.binding as VideoPreviewBinding
        val context = itemBinding.getRoot().getContext()
        // Videos show a snapshot derived from the video path, so clip.mp4 becomes
        // clip_snapshot.webp; resourcePath must be non-null for video items.
        val image = if (data.isVideo) data.resourcePath!!.replace(".mp4", "_snapshot.webp") else data.image
        ImageLoader2.loadImage(context, image, itemBinding.defaultImageView, R.mipmap.k4)
        // The play icon appears only for video items.
        itemBinding.ivVideoPlay.setVisibility(if (data.isVideo) View.VISIBLE else View.GONE)
    }
}
