/*
 * Shows each room background entry as an image by loading the entry's item icon into the row's
 * image view; the rest of the row handling comes from BaseRecyclerAdapter.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ChatRoomBgEntity
import baserecycler.BaseRecyclerAdapter
import app.imageload.ImageLoader2
import app.ui.binding.ImageItemBinding

/**
 * @Description: 房间背景适配器
 */
class ChatRoomBgAdapter : BaseRecyclerAdapter<ImageItemBinding, ChatRoomBgEntity>() {

    override fun bindItem(binding: ImageItemBinding, data: ChatRoomBgEntity, position: Int) {
        ImageLoader2.loadImage(context2, data.item.itemIcon, binding.image)
    }

}
