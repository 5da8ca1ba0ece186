/*
 * Shows users applying in a chat room as 60dp rows with the same avatar, nickname, role icon and
 * level tags as the user list, plus reject and agree buttons. Taps on those buttons go through the
 * base adapter's click listener with the row's entity and position, so the caller decides what
 * each tap does.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.ProfileCardBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils
import chatroom.MicUtils

class ChatRoomUserApplyAdapter : BaseRecyclerAdapter<ProfileCardBinding, ChatRoomUserContainerEntity>() {

    override fun getLayoutHeight(): Int {
        return SizeUtils.dp2px(60f)
    }

    override fun addItemListeners(
        data: ChatRoomUserContainerEntity,
        position: Int,
        binding: ProfileCardBinding
    ) {
        // Keeps whatever listeners the base adapter adds before registering the two button clicks.
        super.addItemListeners(data, position, binding)
        addClickListener(binding.ivReject, data, position, binding)
        addClickListener(binding.ivAgree, data, position, binding)
    }

    override fun bindItem(binding: ProfileCardBinding, data: ChatRoomUserContainerEntity, position: Int) {
        ImageLoader2.loadWithPlaceholder(
            context2, data.user?.icon,
            binding.ivAvatar, R.mipmap.cr
        )
        binding.tvNickName.text = data.user?.nickname
        binding.ivIdentity.setImageResource(MicUtils.getMicStatusIcon(data.roomUserStatus?.role))
        binding.wealthTagView.setData(data.wealthLevel)
        binding.charmTagView.setData(data.charmLevel)
    }

}
