/*
 * Lists room members with an avatar, a nickname and a remove button; bindItem fills the views, and
 * onBind adds the button's listener after the base binding.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import baserecycler.BaseRecyclerAdapter
import app.imageload.ImageLoader2
import app.ui.binding.UserRemoveItemBinding

/**
 * @Description: 成员适配器（将其他人踢下麦）
 */
class ChatRoomMemberAdapter : BaseRecyclerAdapter<UserRemoveItemBinding, ChatRoomUserContainerEntity>() {

    override fun bindItem(binding: UserRemoveItemBinding, data: ChatRoomUserContainerEntity, position: Int) {
        // When user is null, the icon and nickname are passed on as null; the row is still bound.
        ImageLoader2.load(context2, data.user?.icon, binding.ivAvatar)
        binding.tvNickName.text = data.user?.nickname
    }

    override fun onBind(data: ChatRoomUserContainerEntity, position: Int, binding: UserRemoveItemBinding) {
        super.onBind(data, position, binding)
        addClickListener(binding.btnRemove, data, position, binding)
    }

}
