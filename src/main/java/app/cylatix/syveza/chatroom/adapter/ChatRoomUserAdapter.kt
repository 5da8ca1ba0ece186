/*
 * Renders chat-room users as fixed-height rows showing avatar, nickname, a role icon and wealth
 * and charm level tags, each value read from the container entity's nested user, room status and
 * level fields.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.UserInfoItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils
import chatroom.MicUtils

class ChatRoomUserAdapter : BaseRecyclerAdapter<UserInfoItemBinding, ChatRoomUserContainerEntity>() {

    override fun getLayoutHeight(): Int {
        // Every row is 60dp converted to pixels for the current screen density, e.g. 180px at
        // density 3.
        return SizeUtils.dp2px(60f)
    }

    override fun bindItem(binding: UserInfoItemBinding, data: ChatRoomUserContainerEntity, position: Int) {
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
