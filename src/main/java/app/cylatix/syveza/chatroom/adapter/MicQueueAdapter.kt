/*
 * Draws chat-room mic seats: each list item is a seat number used as a key into the micQueue map,
 * and the matching entry decides whether the seat shows an occupant or an empty slot. The map must
 * be assigned before binding, and replacing it does not redraw rows by itself; they read it on
 * their next bind. Detaching a seat view stops its sound animation.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.View
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.MicSeatBinding
import baserecycler.BaseRecyclerAdapter
import androidx.recyclerview.widget.RecyclerView
import chatroom.MicUtils

class MicQueueAdapter : BaseRecyclerAdapter<MicSeatBinding, Any>() {

    fun bindMicSeat(
        binding: MicSeatBinding,
        data: Int,
        position: Int
    ) {
        // A null map and an absent key both give a null entry, which falls through to the
        // empty-seat branch.
        val micItem = micQueue?.get(data)
        if (micItem?.roomUser != null) {
            val user = micItem.roomUser?.user
            val userStatus = micItem.roomUser?.roomUserStatus
            // The mute icon appears only when a room status exists and voice is not allowed; a
            // missing status counts as unmuted.
            val forbidden = micItem.roomUser != null && userStatus != null && !userStatus.allowVoice

            ImageLoader2.loadImage(context2, user?.icon, binding.image)
            val headwear = micItem.roomUser?.activateCard?.headwear
            if (!headwear.isNullOrEmpty()) {
                // Headwear URLs containing ".webp" go through the WebP loader, all others through
                // the plain image loader.
                if (headwear.contains(".webp")) {
                    ImageLoader2.loadWebp(context2, headwear, binding.ivAvatarFrame)
                } else {
                    ImageLoader2.loadImage(context2, headwear, binding.ivAvatarFrame)
                }
                binding.ivAvatarFrame.visibility = View.VISIBLE
            } else {
                binding.ivAvatarFrame.visibility = View.GONE
            }
            binding.tvNickName.text = user?.nickname
            binding.tvNickName.visibility = View.VISIBLE
            binding.tvMicNo.visibility = View.INVISIBLE
            binding.tvIntegral.text = MicUtils.formatCount(micItem.score)
            binding.integralContainer.visibility =
                if (ChatRoomManager.getInstance().isBroadcasting()) View.VISIBLE else View.GONE
            binding.ivMute.visibility = if (forbidden) View.VISIBLE else View.GONE
        } else {
            // Seat views are recycled, so this branch resets each element the occupied branch may
            // have shown.
            binding.ivMute.visibility = View.GONE
            binding.soundSvga.stopAnimation(true)
            binding.soundSvga.visibility = View.GONE
            if (!MicUtils.canTakeMic(micItem)) {
                binding.image.setImageResource(R.mipmap.ff)
            } else {
                binding.image.setImageResource(R.mipmap.fh)
            }
            // The seat number key itself is the label, e.g. key 3 shows "3".
            binding.tvMicNo.text = data.toString()
            binding.tvNickName.visibility = View.INVISIBLE
            binding.tvMicNo.visibility = View.VISIBLE
            binding.ivAvatarFrame.visibility = View.GONE
            binding.integralContainer.visibility = View.GONE
        }
    }

    override fun bindItem(
        binding: MicSeatBinding,
        data: Any,
        position: Int
    ) {
        // The cast throws if a list item is not an Int.
        bindMicSeat(binding, data as Int, position)
    }

    // 当View从窗口分离时调用（滑出屏幕或被移除）
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val binding = MicSeatBinding.bind(holder.itemView)
        binding.soundSvga.stopAnimation(true)
    }

    var micQueue: HashMap<Int, ChatRoomMicQueueEntity>? = null
}
