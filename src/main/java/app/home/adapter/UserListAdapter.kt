/*
 * Binds UserBean items into two-column LiveCardBinding cards showing avatar, nickname, region, age
 * and a status derived from active, inCall and hasVideoStream. onBindItem records on tvStatus.tag
 * whether the call.svga animation applies. The attach and detach hooks read that tag to decode and
 * start, or stop, the animation on the card's svga view. Sizing, click wiring and status rules
 * match the user branch of the recommendation adapter, but there is no live-cover case.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.LiveCardBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.UserBean
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class UserListAdapter : BaseRecyclerAdapter<LiveCardBinding, UserBean>() {
    /**
     * Sets the decoded animation as the svga drawable and starts it once parsing completes; a
     * parse error leaves the view unchanged.
     */
    class UserSvgaCallback(private val binding: LiveCardBinding): SVGAParser.ParseCompletion {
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
            // Rebinding over holder.itemView reaches the same views that onBindItem configured, so
            // the tag reflects the item currently shown.
            val mBinding = LiveCardBinding.bind(holder.itemView)
            if(mBinding.tvStatus.tag == true) {
                // A new parser decodes the asset on every attach, so a flagged card scrolled back
                // into view plays from a fresh decode.
                SVGAParser(context).decodeFromAssets("call.svga",
                    UserSvgaCallback(mBinding))
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(holder is BindingViewHolder) {

            val mBinding = LiveCardBinding.bind(holder.itemView)
            if(mBinding.tvStatus.tag == true) {
                // Stops playback with the clear flag set to true; the next attach installs a newly
                // decoded drawable anyway.
                mBinding.svga.stopAnimation(true)
            }
        }
    }

    // Two columns with 28dp of total margin; the height follows the card's aspect ratio.
    override fun getLayoutHeight(): Int {
        // For example, a 1080px screen at density 2.5 gives 1080 − 70 = 1010, and each column is
        // 505. The height is then 505 × 1.4698… = 742.3, truncated to 742.
        val margin = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(28f)
        val width = margin/2
        return (width*1.4698795180722892).toInt()
    }

    override fun bindClicks(data: UserBean, i: Int, binding: LiveCardBinding) {
        super.bindClicks(data, i, binding)
        binding.btnCall.let { addClickListener(it, data, i, binding) }
        binding.btnChat.let { addClickListener(it, data, i, binding) }
    }

    override fun onBindItem(binding: LiveCardBinding, data: UserBean, i: Int) {
        ImageLoader2.loadRoundedImage(context, data.portrait,
            binding.rivHomeVideoRecommendAvatar, R.mipmap.k3, 5)
        binding.tvNickname.text = data.nickname

        ImageLoader2.loadResource(context, data.getRectRegionIv(context),
            binding.ivRegion, 0, false)
        binding.tvRegion.text = "${data.region}·${data.age}"

        // Sets defaults before branching, because recycled cards keep earlier values; the inactive
        // branch changes only the buttons, text and icon.
        binding.tvStatus.tag = false
        binding.statusView.visibility = View.VISIBLE
        binding.tvLiveStatus.visibility = View.GONE
        if(data.active == 1) {
            // A call in progress takes precedence: chat replaces call, and the tag stays false, so
            // no animation plays.
            if(data.inCall == 1) {
                binding.btnCall.visibility = View.GONE
                binding.btnChat.visibility = View.VISIBLE
                binding.ivStatus.setBackgroundResource(R.drawable.t2)
                binding.tvStatus.text = context.getString(R.string.h)
            } else {
                binding.btnCall.visibility = View.VISIBLE
                binding.btnChat.visibility = View.GONE
                binding.tvStatus.tag = true
                // hasVideoStream is consulted only for an active user who is not in a call; in
                // that case the live label replaces the status row.
                if(data.hasVideoStream) {
                    binding.statusView.visibility = View.GONE
                    binding.tvLiveStatus.visibility = View.VISIBLE
                } else {
                    binding.statusView.visibility = View.VISIBLE
                    binding.tvLiveStatus.visibility = View.GONE
                    binding.ivStatus.setBackgroundResource(R.drawable.sr)
                    binding.tvStatus.text = context.getString(R.string.an)
                }
            }
        } else {
            binding.btnCall.visibility = View.GONE
            binding.btnChat.visibility = View.VISIBLE
            binding.tvStatus.text = context.getString(R.string.am)
            binding.ivStatus.setBackgroundResource(R.drawable.sy)
        }
    }
}
