/*
 * Shows picked media as thumbnails with a delete button and a video marker. An item whose realPath
 * is empty is drawn as the placeholder image with its delete button hidden. Any other item loads
 * its path and shows delete, whose clicks go to the child-click listener.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import app.duoyo.bolo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import utils.StringUtils
import app.imageload.ImageLoader2

class RelDynAlbumAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.iz) {
    /**
     * Changing this affects only rows bound afterwards, so call notifyDataSetChanged to redraw
     * existing placeholder cells.
     */
    var placeholderRes: Int = R.mipmap.ie

    init {
        addChildClickViewIds(R.id.a5i)
    }

    override fun convert(helper: BaseViewHolder, item: LocalMedia) {
        val delIv = helper.getView<ImageView>(R.id.a5i)
        val contentIv = helper.getView<ImageView>(R.id.ry)
        val videoTipIv = helper.getView<ImageView>(R.id.vs)
        if (StringUtils.isEmpty(item.realPath)) {
            ImageLoader2.loadResource(context, placeholderRes, contentIv, 0, 2)
            delIv.visibility = View.GONE
        } else {
            // Emptiness is tested on realPath, but the image is loaded from path.
            ImageLoader2.loadUrl(context, item.path, contentIv, 0, 2)
            delIv.visibility = View.VISIBLE
        }
        // The video marker shows only when getMimeType returns 2 for the item's mimeType, and is
        // hidden for every other value.
        if (PictureMimeType.getMimeType(item.mimeType) == 2) {
            videoTipIv.visibility = View.VISIBLE
        } else {
            videoTipIv.visibility = View.GONE
        }
    }
}
