/*
 * Shows a row of avatar slots, each with a role icon, taking the user for each slot from users by
 * its position. The bound Int item plays no part in what is drawn.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.View
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import baserecycler.BaseRecyclerAdapter
import app.imageload.ImageLoader2
import chatroom.MicUtils
import app.ui.binding.AvatarIdentityBinding

class AvatarListAdapter : BaseRecyclerAdapter<AvatarIdentityBinding, Int>() {

    var users: List<ChatRoomUserContainerEntity>? = null

    override fun onBindItem(binding: AvatarIdentityBinding, t: Int, position: Int) {
        // Slots past the end of users, and every slot while users is null, are drawn empty: no
        // avatar image and no role icon.
        if (position < (users?.size ?: 0)) {
            val u = users!![position]
            ImageLoader2.loadImage(context, u.user?.icon, binding.ivAvatar)
            binding.ivIdentity.setImageResource(MicUtils.getMicStatusIcon(u.roomUserStatus?.role))

            binding.ivIdentity.visibility = View.VISIBLE
        } else {
            binding.ivAvatar.setImageResource(0)
            binding.ivIdentity.visibility = View.GONE
        }

    }

}
