/*
 * Binds feed posts into list rows: author avatar, name and region icon, then either a grid of
 * pictures or a single video cover, the post text with a translate control, the call and chat
 * buttons and the like state. Because RecyclerView reuses rows, most branches set visibility and
 * content both ways so an earlier post's state does not carry into the next one. Picture posts get
 * a nested ImageAdapter whose PictureItemClickListener turns that adapter's items into LocalMedia
 * and opens a preview at the tapped position. CallSvgaCallback takes the parsed call animation and
 * starts it on the row's svga view.
 */
package app.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.PictureEngines as MediaUtils
import app.media.SpaceItemDecoration
import app.ui.binding.MomentItemBinding
import app.ui.binding.SquareImageBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.DynamicBean
import com.syveza.app.mvp.bean.ImagesBean
import com.luck.picture.lib.entity.LocalMedia
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class DynamicAdapter : BaseRecyclerAdapter<MomentItemBinding, DynamicBean>() {

    /**
     * Cover sizes in pixels, converted once per adapter from 117 dp and 208 dp; a video cover uses
     * one as width and the other as height depending on orientation.
     */
    val smallImageSize = SizeUtils.dp2px(117f)
    val largeImageSize = SizeUtils.dp2px(208f)

    // When true, the call and chat buttons are hidden
    var callAndChatHidden = false

    /**
     * Holds the row binding so the decoded animation is set on that row's svga view and starts
     * playing as soon as parsing completes.
     */
    class CallSvgaCallback(private val binding: MomentItemBinding) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            binding.svga.setImageDrawable(drawable)
            binding.svga.startAnimation()
        }

        override fun onError() {

        }
    }


    /**
     * Registers the tappable views of a row on top of whatever the superclass registers; a new
     * clickable view in the layout has to be added here as well.
     */
    override fun bindClickListeners(data: DynamicBean, position: Int, binding: MomentItemBinding) {
        super.bindClickListeners(data, position, binding)
        addClickListener(binding.ivAvatar, data, position, binding)
        addClickListener(binding.ivMore, data, position, binding)
        addClickListener(binding.btnCall, data, position, binding)
        addClickListener(binding.btnChat, data, position, binding)
        addClickListener(binding.btnLike, data, position, binding)
        addClickListener(binding.ivVideoCover, data, position, binding)
        addClickListener(binding.ivVideoPlay, data, position, binding)
        addClickListener(binding.tvTranslate, data, position, binding)
    }

    override fun bind(binding: MomentItemBinding, data: DynamicBean, position: Int) {
        ImageLoader2.loadAvatar(context, data.user?.avatar, binding.ivAvatar)
        binding.tvNickName.text = data.user?.nickname

        data.user?.getRectRegionIv(context)?.also {
            binding.tvRegion.setImageResource(it)
        }


        // Only the image type gets the picture grid; every other type is treated as video and
        // shown through the cover image.
        when (data.itemType) {
            DynamicBean.PostType.image -> {
                if (!data.images.isNullOrEmpty()) {
                    val imageAdapter = ImageAdapter()
                    imageAdapter.onItemClickListener = PictureItemClickListener(imageAdapter, this)
                    // A single picture gets one column, anything more gets three, so 4 images lay
                    // out as a row of 3 and a row of 1.
                    val spanCount = if (data.images!!.size == 1) 1 else 3
                    binding.pictureRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
                    imageAdapter.setItems(data.images!!.toMutableList())
                    binding.pictureRecyclerView.adapter = imageAdapter
                    // Decorations pile up on a reused RecyclerView, so spacing is added only when
                    // none exists yet; adding it on every bind would widen the gaps each time the
                    // row is rebound.
                    if (binding.pictureRecyclerView.itemDecorationCount <= 0) {
                        binding.pictureRecyclerView.addItemDecoration(SpaceItemDecoration().withSpacing(10f, 10f))
                    }
                    binding.pictureRecyclerView.visibility = View.VISIBLE
                } else {
                    // Dropping the adapter keeps an earlier post's pictures from lingering in a
                    // recycled row.
                    binding.pictureRecyclerView.adapter = null
                    binding.pictureRecyclerView.visibility = View.GONE
                }
                binding.ivVideoCover.visibility = View.GONE
                binding.ivVideoPlay.visibility = View.GONE
            }
            else -> {
                // A recycled row may still hold the grid of an earlier picture post, so its items
                // are cleared and refreshed before the grid is hidden.
                if (binding.pictureRecyclerView.adapter is ImageAdapter) {
                    (binding.pictureRecyclerView.adapter as ImageAdapter).setItems(null)
                    (binding.pictureRecyclerView.adapter as ImageAdapter).notifyDataSetChanged()
                }
                binding.pictureRecyclerView.visibility = View.GONE

                // Video posts show the first image as a cover
                if (!data.images.isNullOrEmpty()) {
                    val image = data.images!![0]
                    // Landscape covers get 208 by 117 dp, portrait and square ones 117 by 208 dp;
                    // a 1920×1080 image goes wide, while a 1080×1080 one fails the strict
                    // comparison and goes tall.
                    if (image.width > image.height) {
                        binding.ivVideoCover.layoutParams.width = largeImageSize
                        binding.ivVideoCover.layoutParams.height = smallImageSize
                    } else {
                        binding.ivVideoCover.layoutParams.width = smallImageSize
                        binding.ivVideoCover.layoutParams.height = largeImageSize
                    }
                    ImageLoader2.loadRoundImage(context, image.image, binding.ivVideoCover, R.mipmap.k3, 10)
                    binding.ivVideoCover.visibility = View.VISIBLE
                    binding.ivVideoPlay.visibility = View.VISIBLE
                } else {
                    binding.ivVideoCover.visibility = View.GONE
                    binding.ivVideoPlay.visibility = View.GONE
                }
            }
        }

        // The translate control appears only when there is text; isShowTranslate picks whether the
        // translated or the original text is displayed.
        if (!data.post?.content.isNullOrEmpty()) {
            if (data.isShowTranslate) {
                binding.tvContent.text = data.post?.postTranslate
            } else {
                binding.tvContent.text = data.post?.content
            }
            binding.tvContent.visibility = View.VISIBLE
            binding.tvTranslate.visibility = View.VISIBLE
        } else {
            binding.tvContent.visibility = View.GONE
            binding.tvTranslate.visibility = View.GONE
        }

        // translateStatus takes precedence with its own icon, text and grey color; otherwise the
        // label depends on whether the translation is currently shown.
        if (data.translateStatus) {
            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.j0), null, null, null)
            binding.tvTranslate.text = context.getString(R.string.hk)
            binding.tvTranslate.setTextColor(Color.parseColor("#999999"))
        } else {
            binding.tvTranslate.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.mipmap.iz), null, null, null)
            binding.tvTranslate.setTextColor(Color.parseColor("#FFFFCAA3"))
            if (!data.isShowTranslate) {
                binding.tvTranslate.text = context.getString(R.string.hi)
            } else {
                binding.tvTranslate.text = context.getString(R.string.hj)
            }
        }

        // True hides both call and chat; false shows the call button only for users whose active
        // flag is 1.
        if (!callAndChatHidden) {
            // A null user counts as inactive and keeps the call button hidden; for active users a
            // new parser decodes the bundled call.svga asset on each bind.
            if (data.user?.active == 1) {
                binding.btnCall.visibility = View.VISIBLE
                val parser = SVGAParser(context)
                parser.decodeFromAssets("call.svga", CallSvgaCallback(binding))
            } else {
                binding.btnCall.visibility = View.GONE
            }
        } else {
            binding.btnCall.visibility = View.GONE
            binding.btnChat.visibility = View.GONE
        }

        // Any liked value other than 1 shows the not-liked icon.
        if (data.liked == 1) {
            binding.ivLike.setImageResource(R.mipmap.ix)
        } else {
            binding.ivLike.setImageResource(R.mipmap.iw)
        }


        (data.post?.likeCount ?: 0).also { count ->
            if (count > 0) {
                binding.tvLike.text = count.toString()
            } else {
                // Zero, negative and missing counts all land here and show a text resource instead
                // of a number.
                binding.tvLike.text = context.getText(R.string.a7)
            }
        }
    }

    /**
     * Builds a LocalMedia list from every item in the nested grid, in the same order, so the
     * position passed to the preview matches the tapped picture's index in that list.
     */
    class PictureItemClickListener(private val imageAdapter: ImageAdapter, private val dynamicAdapter: DynamicAdapter) : BaseRecyclerAdapter.OnItemClickListener<SquareImageBinding, ImagesBean> {
        override fun onClick(view: View, data: ImagesBean, position: Int, binding: SquareImageBinding) {
            val selectList = ArrayList<LocalMedia>()
            // bind sets the items before attaching this adapter, so they are present whenever a
            // picture can be clicked.
            imageAdapter.items!!.forEach { item ->
                val media = LocalMedia()
                media.path = item.image
                selectList.add(media)
            }
            MediaUtils.openPreview2(dynamicAdapter.context, selectList, 2, position)
        }
    }
}
