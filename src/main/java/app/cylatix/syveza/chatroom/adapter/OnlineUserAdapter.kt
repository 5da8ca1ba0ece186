/*
 * Lists online users as cards spanning the screen width less an 18dp margin on each side, showing
 * an online indicator, avatar, nickname and an ID formatted through a string resource.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.OnlineUserItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.UserBean

class OnlineUserAdapter : BaseRecyclerAdapter<OnlineUserItemBinding, UserBean>() {

    // 获取屏幕宽度
    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    private val itemMargin: Int = SizeUtils.dp2px(18f)   // 每个item两边的间距

    override fun onViewBindingCreated(binding: OnlineUserItemBinding) {
        super.onViewBindingCreated(binding)
        // Example: a 1080px screen at density 3 gives 54px margins and a 972px card.
        val itemWidth = screenWidth - itemMargin * 2 // 左右各18dp边距
        val layoutParams = FrameLayout.LayoutParams(
            itemWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.marginStart = itemMargin
            it.marginEnd = itemMargin
        }
        binding.root.layoutParams = layoutParams
    }

    override fun bindItem(binding: OnlineUserItemBinding, data: UserBean, position: Int) {
        // The online indicator is shown only when active equals exactly 1; any other value hides
        // it and removes its space from the layout.
        binding.llOnlineView.visibility = if (data.active == 1) View.VISIBLE else View.GONE
        ImageLoader2.loadAvatar(context2, data.icon, binding.ivAvatar)
        binding.tvNickname.text = data.nickname.toString()
        binding.tvId.text = context2.getString(R.string.rt, data.id.toString())
    }

}
