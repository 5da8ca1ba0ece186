/*
 * Fills each menu row with its entry's icon resource and display name; the base adapter supplies
 * the inflated row binding for each position.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ChatRoomMenuEntity
import app.ui.binding.IconTextItemBinding2
import baserecycler.BaseRecyclerAdapter

class ChatRoomMenuAdapter : BaseRecyclerAdapter<IconTextItemBinding2, ChatRoomMenuEntity>() {

    override fun bindItem(
        binding: IconTextItemBinding2,
        data: ChatRoomMenuEntity,
        position: Int
    ) {

        binding.icon.setImageResource(data.icon)
        binding.tvName.text = data.name

    }

}
