/*
 * Lists chat room users in rows 60 dp tall, each with avatar, nickname, role icon, and wealth and
 * charm levels. A tap on a row's invite button goes to the base adapter's click handling along
 * with that row's user and position.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils
import app.imageload.ImageLoader2
import chatroom.MicUtils
import app.ui.binding.InviteItemBinding

class ChatRoomInviteAdapter : BaseRecyclerAdapter<InviteItemBinding, ChatRoomUserContainerEntity>() {

    override fun getLayoutHeight(): Int {
        return SizeUtils.dp2px(60f)
    }

    override fun onItemBind(data: ChatRoomUserContainerEntity, position: Int, binding: InviteItemBinding) {
        // The base binding runs first. The invite button is then registered with the data and
        // position of the current bind, so a recycled row reports its new user.
        super.onItemBind(data, position, binding)
        addClickListener(binding.btnInvite, data, position, binding)
    }

    override fun onBindItem(binding: InviteItemBinding, data: ChatRoomUserContainerEntity, position: Int) {
        // R.mipmap.cr is the placeholder while the user's icon loads, and also when the user or
        // icon is null.
        ImageLoader2.loadWithPlaceholder(context, data.user?.icon, binding.ivAvatar, R.mipmap.cr)
        binding.tvNickName.text = data.user?.nickname
        binding.ivIdentity.setImageResource(MicUtils.getMicStatusIcon(data.roomUserStatus?.role))
        binding.wealthTagView.setData(data.wealthLevel)
        binding.charmTagView.setData(data.charmLevel)
    }

}
