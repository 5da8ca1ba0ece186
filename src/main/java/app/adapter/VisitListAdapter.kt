/*
 * Binds each visit log row. Every user field is read null-safely, so a row still binds when the
 * log has no user, while updatedTime is shown as given and count as a plain number.
 */
package app.adapter

import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.VisitorItemBinding
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.ViewedLogBean

/**
 * Visitors of my profile: each visitor's avatar, nickname and id, the time of the last visit and
 * how many times they came.
 */
class VisitListAdapter : BaseRecyclerAdapter<VisitorItemBinding, ViewedLogBean.DataBean.ListBean>() {

    override fun onBindItem(
        binding: VisitorItemBinding,
        data: ViewedLogBean.DataBean.ListBean,
        position: Int,
    ) {
        val user = data.user
        ImageLoader2.loadImage(context, user?.avatar, binding.ivAvatar, R.mipmap.cr, 20)
        binding.tvName.text = user?.nickname
        binding.tvId.text = "ID:${user?.id}"
        binding.tvTime.text = data.updatedTime
        binding.tvVisit.text = data.count.toString()
    }
}
