/*
 * Spreads the users over four fixed avatar views in order and hides each view that has no user, so
 * 2 users show the first two avatars and hide the rest.
 */
package app.cylatix.syveza.adapter.message

import android.view.View
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.base.ListResponse
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.UserItemBinding2
import baserecycler.BaseRecyclerAdapter

/**
 * The conversation list's live stream row: one item wrapping the whole list of users now live,
 * showing up to four of their avatars and how many are live.
 */
class LiveStreamUsersAdapter :
    BaseRecyclerAdapter<UserItemBinding2, ListResponse<LiveStreamUserEntity>>() {

    override fun onBindItem(
        binding: UserItemBinding2,
        data: ListResponse<LiveStreamUserEntity>,
        position: Int,
    ) {
        val users = data.list.orEmpty()
        val avatars = listOf(binding.ivAvatar1, binding.ivAvatar2, binding.ivAvatar3, binding.ivAvatar4)
        avatars.forEachIndexed { index, imageView ->
            val user = users.getOrNull(index)
            if (user == null) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                ImageLoader2.loadImage(context, user.avatar, imageView, R.mipmap.cr, 20)
            }
        }
        // A positive server total is used; otherwise the list size is used. So total 12 with 4
        // users shows 12, and total 0 with 3 users shows 3. A count of 0 hides the badge.
        val count = if (data.total > 0) data.total else users.size
        binding.tvUnreadNum.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.tvUnreadNum.text = count.toString()
    }
}
