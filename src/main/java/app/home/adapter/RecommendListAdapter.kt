/*
 * Binds recommendation items into two-column cards that show either a user card or, when a live
 * session exists, a fixed video cover. For user cards, onBindItem derives the call and chat
 * buttons and the status views from active, inCall and hasVideoStream. It also stores on
 * tvStatus.tag whether the call.svga animation applies. The attach hook decodes that asset for
 * flagged rows and the detach hook stops it, so a row must be bound before it is attached.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.RecommendItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.RecommendBean
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class RecommendListAdapter
    : BaseRecyclerAdapter<RecommendItemBinding, RecommendBean.DataBean.ListBean>() {
    // Sets the decoded call.svga as the svga drawable and starts playback; onError does nothing,
    // so a failed parse leaves the view unchanged.
    class RecommendSvgaCallback(private val binding: RecommendItemBinding): SVGAParser.ParseCompletion {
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
            val mBinding = RecommendItemBinding.bind(holder.itemView)
            // The tag is compared with true, so a null tag does not start a decode, and neither
            // does a false one.
            if(mBinding.tvStatus.tag == true) {
                SVGAParser(context).decodeFromAssets("call.svga",
                    RecommendSvgaCallback(mBinding))
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if(holder is BindingViewHolder) {
            val mBinding = RecommendItemBinding.bind(holder.itemView)
            if(mBinding.tvStatus.tag == true) {
                mBinding.svga.stopAnimation(true)
            }
        }
    }

    // Two columns with 28dp of total margin; the height follows the card's aspect ratio.
    override fun getLayoutHeight(): Int {
        // Despite its name, this holds the width left for both columns after the 28dp margin. For
        // example, a 1084px screen at density 3 gives 1084 − 84 = 1000, and each column is 500.
        // The height is then 500 × 1.4698… = 734.9, truncated to 734.
        val margin = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(28f)
        // Integer division drops the extra pixel when the remaining width is odd.
        val width = margin/2
        return (width*1.4698795180722892).toInt()
    }

    override fun bindClicks(data: RecommendBean.DataBean.ListBean, i: Int,
                            binding: RecommendItemBinding) {
        super.bindClicks(data, i, binding)
        binding.btnCall.let { addClickListener(it, data, i, binding) }
        binding.btnChat.let { addClickListener(it, data, i, binding) }
    }

    override fun onBindItem(binding: RecommendItemBinding, data: RecommendBean.DataBean.ListBean, i: Int) {
        if(!data.runningLiveExisted) {
            // A user is required whenever no live session exists; if user is null, the !! throws
            // NullPointerException.
            val user = data.user!!
            ImageLoader2.loadRoundedImage(context, user.portrait,
                binding.rivHomeVideoRecommendAvatar, R.mipmap.k3, 5)
            binding.tvNickname.text = user.nickname

            ImageLoader2.loadResource(context, user.getRectRegionIv(context),
                binding.ivRegion, 0, false)
            binding.tvRegion.text = "${user.region}·${user.age}"

            // Resets the animation flag and the status views before branching, because item views
            // are recycled. The inactive branch sets only the buttons, text and icon, and relies
            // on this reset for everything else.
            binding.tvStatus.tag = false
            binding.statusView.visibility = View.VISIBLE
            binding.tvLiveStatus.visibility = View.GONE
            if(user.active == 1) {
                if(user.inCall == 1) {
                    binding.btnCall.visibility = View.GONE
                    binding.btnChat.visibility = View.VISIBLE
                    binding.ivStatus.setBackgroundResource(R.drawable.t2)
                    binding.tvStatus.text = context.getString(R.string.h)
                } else {
                    binding.btnCall.visibility = View.VISIBLE
                    binding.btnChat.visibility = View.GONE
                    // Only an active user who is not in a call is flagged, which is also the only
                    // case that shows btnCall and makes the attach hook play call.svga.
                    binding.tvStatus.tag = true
                    // With a video stream, the live label replaces the status row; otherwise the
                    // status row shows the sr icon and the an string.
                    if(user.hasVideoStream) {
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

            binding.normalLayout.visibility = View.VISIBLE
            binding.videoCover.visibility = View.GONE

        } else {
            // The live-session branch hides the user layout and loads a fixed cover drawable that
            // does not depend on the item's data.
            binding.normalLayout.visibility = View.GONE
            binding.videoCover.visibility = View.VISIBLE

            ImageLoader2.loadRoundedResource(context, R.mipmap.j_,
                binding.ivVideoCover, 0, 5)
        }
    }
}
