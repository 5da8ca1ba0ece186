/*
 * Binds each active user as a content-wide avatar loaded through ImageLoader2.loadAvatar. Only an
 * active value of exactly 1 shows the dot, so 0, any other number or a missing user hides it.
 */
package app.cylatix.syveza.adapter.message

import android.view.View
import android.view.ViewGroup
import app.imageload.ImageLoader2
import app.ui.binding.HeadMessageItemBinding
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.MessageActiveBean

/**
 * The active users strip above the conversations (MessageActiveAdapter2): each user's avatar, with
 * the active dot shown while the user is active.
 */
class ActiveUserAdapter : BaseRecyclerAdapter<HeadMessageItemBinding, MessageActiveBean.DataBean.ListBean>() {

    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onBindItem(binding: HeadMessageItemBinding, item: MessageActiveBean.DataBean.ListBean, position: Int) {
        ImageLoader2.loadAvatar(context, item.user?.avatar, binding.ivAvatar)
        binding.vHeadMessageActive.visibility = if (item.user?.active == 1) View.VISIBLE else View.GONE
    }
}
