/*
 * Binds a user row with a rounded avatar, the nickname and the cuteId inserted into a string
 * resource.
 */
package app.adapter

import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.UserItemBinding4
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.UserBean

class UserAdapter : BaseRecyclerAdapter<UserItemBinding4, UserBean>() {
    override fun bind(binding: UserItemBinding4, data: UserBean, position: Int) {
        ImageLoader2.loadRoundImage(context, data.avatar, binding.ivAvatar, R.mipmap.cr, 20)
        binding.tvName.text = data.nickname
        // The id is converted to a string and passed as the format argument of the resource.
        binding.tvId.text = context.getString(R.string.rt, data.cuteId.toString())
    }
}
