/*
 * Binds ImagesBean items to album cells. An item with an image loads it from its URL and shows the
 * delete button, while an empty one shows a fixed drawable. A video badge follows item.isVideo.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import app.duoyo.bolo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.mvp.bean.ImagesBean
import utils.StringUtils
import app.imageload.ImageLoader2

/**
 * Album grid of the profile editor; an item with an empty image is the add-photo placeholder cell,
 * shown without the delete button.
 */
class AlbumAdapter : BaseQuickAdapter<ImagesBean, BaseViewHolder>(R.layout.iz) {

    init {
        // Registers the delete button, so its taps reach the child-click listener set by the
        // adapter's owner rather than the item click.
        addChildClickViewIds(R.id.a5i)
    }

    override fun convert(helper: BaseViewHolder, item: ImagesBean) {
        val delIv = helper.getView<ImageView>(R.id.a5i)
        val contentIv = helper.getView<ImageView>(R.id.ry)
        val videoTipIv = helper.getView<ImageView>(R.id.vs)
        // Cells are recycled, so both branches set the delete button's visibility.
        if (StringUtils.isEmpty(item.image)) {
            ImageLoader2.loadResource(context, R.mipmap.ie, contentIv, 0, 2)
            delIv.visibility = View.GONE
        } else {
            ImageLoader2.loadUrl(context, item.image, contentIv, 0, 2)
            delIv.visibility = View.VISIBLE
        }
        // Set for every item, so a recycled cell never keeps an earlier video badge.
        videoTipIv.visibility = if (item.isVideo) View.VISIBLE else View.GONE
    }
}
