/*
 * Shows a gift wall with each gift's image, name and count. Row backgrounds cycle through six
 * images by position.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ChatRoomGiftWallEntity
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import app.imageload.ImageLoader2
import app.ui.binding.GiftWallItemBinding

class GiftWallAdapter : BaseRecyclerAdapter<GiftWallItemBinding, ChatRoomGiftWallEntity>() {
    override fun onBindItem(binding: GiftWallItemBinding, data: ChatRoomGiftWallEntity, position: Int) {
        //设置背景
        val resource = getBackgroundResource(position)
        binding.bg.setImageResource(resource)

        ImageLoader2.loadWithOptions(context, data.item?.itemAcg, binding.icon, 0, 0, false)
        binding.tvName.text = data.item?.itemName
        // The count follows a multiplication sign, so an itemCount of 3 shows "×3".
        binding.tvNum.text = "×" + data.itemCount
    }

    private fun getBackgroundResource(position: Int): Int {
        //赋值背景
        val num = (position + 1) % 6
        val bgResource = when (num) {
            0 -> R.mipmap.a4
            1 -> R.mipmap.z
            2 -> R.mipmap.a0
            3 -> R.mipmap.a1
            4 -> R.mipmap.a2
            5 -> R.mipmap.a3
            else -> R.mipmap.z
        }
        return bgResource
    }
}
