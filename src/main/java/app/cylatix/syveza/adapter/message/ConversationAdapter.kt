/*
 * Binds each RecentContact by looking up the contact's user info and friend state in NIMRepository
 * on every bind. When no info is known, the contact id is shown as the name. addItemListeners adds
 * avatar clicks and root long presses to what the base adapter wires, passing the same item,
 * position and binding.
 */
package app.cylatix.syveza.adapter.message

import android.view.View
import app.cylatix.syveza.mvvm.repository.NIMRepository
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.MessageItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.TimeUtils
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * IM conversation rows: the contact's avatar and nickname, the last message, its time, the unread
 * count and a friend tag. A tap on the row or the avatar and a long press reach the listeners.
 */
class ConversationAdapter : BaseRecyclerAdapter<MessageItemBinding, RecentContact>() {

    override fun onBindItem(binding: MessageItemBinding, data: RecentContact, position: Int) {
        val userInfo = NIMRepository.getInstance().getUserInfo(data.contactId)
        ImageLoader2.loadImage(context, userInfo?.avatar, binding.civAvatar, R.mipmap.cr, 20)
        binding.tvNickName.text = userInfo?.name ?: data.contactId
        binding.tvContent.text = data.content
        // The time text is relative to now and is fixed at bind time, so it changes only when the
        // row binds again.
        binding.tvTime.text = TimeUtils.getFriendlyTimeSpanByNow(data.time)
        // Unread counts are capped for display: 5 shows "5" and 100 shows "99+". Zero or less
        // hides the badge.
        if (data.unreadCount > 0) {
            binding.tvUnreadNum.visibility = View.VISIBLE
            binding.tvUnreadNum.text = if (data.unreadCount > 99) "99+" else data.unreadCount.toString()
        } else {
            binding.tvUnreadNum.visibility = View.GONE
        }
        binding.friendTag.visibility =
            if (NIMRepository.getInstance().isMyFriend2(data.contactId)) View.VISIBLE else View.GONE
    }

    override fun addItemListeners(item: RecentContact, position: Int, binding: MessageItemBinding) {
        super.addItemListeners(item, position, binding)
        binding.civAvatar.addClickListener(item, position, binding)
        binding.root.addLongClickListener(item, position, binding)
    }
}
