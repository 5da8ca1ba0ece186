/*
 * Binds picked LocalMedia items to photo cells, loading each path into the image, or a fixed
 * drawable when the path is empty.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import app.duoyo.bolo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import utils.StringUtils
import app.imageload.ImageLoader2

/**
 * Photo grid of the anonymous report; an item with an empty path is the add-photo placeholder cell,
 * shown without the delete button.
 */
class AnonAlbumAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.anon_album_item) {

    init {
        // Both the delete button and the image are child-click views, so the owner tells the two
        // taps apart by view id.
        addChildClickViewIds(R.id.ivDelete, R.id.ivAlbum)
    }

    override fun convert(helper: BaseViewHolder, item: LocalMedia) {
        val delIv = helper.getView<ImageView>(R.id.ivDelete)
        val albumIv = helper.getView<ImageView>(R.id.ivAlbum)
        // Both branches set the delete button's visibility, so a recycled cell never keeps the
        // previous item's state.
        if (StringUtils.isEmpty(item.path)) {
            ImageLoader2.loadResource(context, R.mipmap.ie, albumIv, 0, 2)
            delIv.visibility = View.GONE
        } else {
            ImageLoader2.loadUrl(context, item.path, albumIv, 0, 2)
            delIv.visibility = View.VISIBLE
        }
    }
}
