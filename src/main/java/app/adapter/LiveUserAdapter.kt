/*
 * Lists live-stream users with a rounded avatar, nickname, region icon and a region·age line, and
 * registers btnCall clicks through addClickListener. Each time a BindingViewHolder row attaches to
 * the window, call.svga is decoded from assets with a fresh SVGAParser and handed to SvgaCallback,
 * which plays it on that row's svga view. Detaching the row stops it.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.HomeVideoRecommendBinding

import baserecycler.BaseRecyclerAdapter

import com.opensource.svgaplayer.SVGAParser

class LiveUserAdapter : BaseRecyclerAdapter<HomeVideoRecommendBinding, LiveStreamUserEntity>() {
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only BindingViewHolder holders get the animation; other holders just go through super.
        if (holder is BindingViewHolder) {
            val binding = HomeVideoRecommendBinding.bind(holder.itemView)
            val svgaParser = SVGAParser(context)
            svgaParser.decodeFromAssets("call.svga", SvgaCallback(binding))
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BindingViewHolder) {
            val binding = HomeVideoRecommendBinding.bind(holder.itemView)
            // On detach, stopAnimation(true) is called on the row's svga view.
            binding.svga.stopAnimation(true)
        }
    }

    override fun onBindListeners(
        data: LiveStreamUserEntity,
        position: Int,
        binding: HomeVideoRecommendBinding
    ) {
        super.onBindListeners(data, position, binding)
        addClickListener(binding.btnCall, data, position, binding)
    }

    override fun onBindItem(
        binding: HomeVideoRecommendBinding,
        data: LiveStreamUserEntity,
        position: Int
    ) {
        ImageLoader2.loadRoundedImage(
            context,
            data.portrait,
            binding.rivHomeVideoRecommendAvatar,
            R.mipmap.k3,
            5
        )
        binding.tvNickname.text = data.nickname
        // getRectRegionIv takes the context and returns the resource that loadImageRes puts into
        // ivRegion.
        val rectRegionIv = data.getRectRegionIv(context)
        ImageLoader2.loadImageRes(context, rectRegionIv, binding.ivRegion, 0, false)
        // Example: region "US" with age 25 shows as "US·25".
        binding.tvRegion.text = "${data.region}·${data.age}"
    }
}
