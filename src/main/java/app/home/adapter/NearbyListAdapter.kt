/*
 * Binds nearby-user entries into ChatItemBinding rows and plays the hi.svga asset on rows whose
 * svga view is shown. onBindItem sets that visibility from clickedHi, and the attach and detach
 * hooks read it back to start or stop the animation, so a row must be bound before it is attached.
 * Each attach decodes the asset with a new SVGAParser, and NearbySvgaCallback receives the result.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.entity.HomeNearbyEntity
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.ChatItemBinding
import baserecycler.BaseRecyclerAdapter
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class NearbyListAdapter: BaseRecyclerAdapter<ChatItemBinding, HomeNearbyEntity>() {
    /**
     * Installs the decoded animation as the svga view's drawable and starts it; a parse error sets
     * nothing and leaves the view unchanged.
     */
    class NearbySvgaCallback(private val binding: ChatItemBinding): SVGAParser.ParseCompletion {
        override fun onError() {}
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            binding.svga.setImageDrawable(drawable)
            binding.svga.startAnimation()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if(holder is BindingViewHolder) {
            // Binds a new ChatItemBinding over the existing item views instead of keeping one per
            // holder, so the check below reads what onBindItem last set.
            val mBinding = ChatItemBinding.bind(holder.itemView)
            if(mBinding.svga.visibility == View.VISIBLE) {
                SVGAParser(context).decodeFromAssets("hi.svga",
                    NearbySvgaCallback(mBinding))
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if(holder is BindingViewHolder) {
            val mBinding = ChatItemBinding.bind(holder.itemView)
            if(mBinding.svga.visibility == View.VISIBLE) {
                mBinding.svga.stopAnimation(true)
            }
        }
    }

    override fun bindClicks(data: HomeNearbyEntity, i: Int, binding: ChatItemBinding) {
        super.bindClicks(data, i, binding)
        binding.ivAvatar.let { addClickListener(it, data, i, binding) }
        binding.ivChat.let { addClickListener(it, data, i, binding) }
        binding.svga.let { addClickListener(it, data, i, binding) }
    }

    override fun onBindItem(binding: ChatItemBinding, data: HomeNearbyEntity, i: Int) {
        ImageLoader2.loadRoundedImage(context, data.avatar,
            binding.ivAvatar, R.mipmap.cr,20)
        binding.tvNickName.text = "${data.nickname},${data.age}"
        binding.tvDistance.text = data.distance

        // A clickedHi of zero or less shows the svga view in place of ivChat. Any positive count
        // swaps them, and the attach hook then skips decoding.
        if (data.clickedHi <= 0) {
            binding.svga.visibility = View.VISIBLE
            binding.ivChat.visibility = View.GONE
        } else {
            binding.svga.visibility = View.GONE
            binding.ivChat.visibility = View.VISIBLE
        }
    }
}
