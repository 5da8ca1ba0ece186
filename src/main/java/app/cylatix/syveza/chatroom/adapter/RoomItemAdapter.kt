/*
 * Fills room cards from ChatRoomEntity: cover, name, intro, type tag with its background, online
 * count and a PK marker.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.View
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.imageload.ImageLoader2
import app.ui.binding.RoomCardBinding
import baserecycler.BaseRecyclerAdapter
import chatroom.MicUtils

class RoomItemAdapter: BaseRecyclerAdapter<RoomCardBinding, ChatRoomEntity>() {
    override fun bind(binding: RoomCardBinding, data: ChatRoomEntity, position: Int) {
        ImageLoader2.loadRoundImage(context, data.room?.icon, binding.ivCover,
            placeHolder = 0, radius = 10)
        binding.tvName.text = data.room?.name
        binding.tvDesc.text = data.room?.intro
        // data.room is read with ?. here as elsewhere, so a null room leaves the tag text empty
        // for this row.
        binding.tvTag.text = data.room?.let { MicUtils.toRoomType(it.type).getText(context) }
        // The type, which may be null, is passed straight to getRoomTypeIcon to choose the tag
        // background.
        binding.tvTag.setBackgroundResource(MicUtils.getRoomTypeIcon(data.room?.type))
        binding.tvUserCount.text = data.room?.onlineUserCount.toString()
        // The PK marker shows only when pkStatus exists and running is true; null counts as not
        // running.
        binding.ivPkTag.visibility = if (data.pkStatus?.running == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
