/*
 * Draws a strip of mic seats, one 32dp-wide, full-height cell per seat number. Each cell looks up
 * its seat in micQueueMap to choose an avatar or a placeholder. It is highlighted when the seat
 * number is in selectedPositions, which binding also prunes.
 */
package app.cylatix.syveza.chatroom.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import app.imageload.ImageLoader2
import app.ui.binding.AvatarNumBinding

class MicSeatAdapter : BaseRecyclerAdapter<AvatarNumBinding, Int>() {
    /**
     * Holds seat numbers, not adapter positions, because bindItem compares it against the seat
     * value.
     */
    var selectedPositions: MutableList<Int> = ArrayList()
    var micQueueMap: HashMap<Int, ChatRoomMicQueueEntity>? = null

    /** 设麦绑定 */
    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: AvatarNumBinding, seat: Int, position: Int) {
        // If the map is null, every seat is treated as empty and is dropped from the selection
        // when it is bound.
        val entity = micQueueMap?.get(seat)
        if (entity?.roomUser != null) {
            ImageLoader2.load(
                context2, entity.roomUser?.user?.icon, binding.ivAvatar
            )
        } else {
            // An empty seat leaves the selection before the highlight check, so it is always drawn
            // unhighlighted. This happens only once that cell is bound again.
            selectedPositions.remove(seat)
            binding.ivAvatar.setImageResource(R.mipmap.em)
        }
        // 设置高亮
        if (selectedPositions.contains(seat)) {
            binding.ivAvatar.setBackgroundResource(R.drawable.px)
            binding.tvNum.setBackgroundResource(R.drawable.py)
            binding.tvNum.setTextColor(Color.WHITE)
        } else {
            binding.ivAvatar.setBackgroundResource(R.drawable.t9)
            binding.tvNum.setBackgroundResource(R.drawable.w6)
            binding.tvNum.setTextColor(Color.BLACK)
        }
        binding.tvNum.text = seat.toString()
    }

    override fun getLayoutWidth(): Int {
        return com.blankj.utilcode.util.SizeUtils.dp2px(32f)
    }

    override fun getLayoutHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
