/*
 * Lists users with a rounded avatar (R.mipmap.cr as placeholder), nickname and an id line filled
 * into the R.string.rt format. Taps on ivDelete are registered through addClickListener with the
 * row's data and position.
 */
package app.adapter

import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.UserItemBinding

import baserecycler.BaseRecyclerAdapter

import com.syveza.app.mvp.bean.UserBean

class UserAdapter2 : BaseRecyclerAdapter<UserItemBinding, UserBean>() {
    override fun onBindListeners(data: UserBean, position: Int, binding: UserItemBinding) {
        super.onBindListeners(data, position, binding)
        addClickListener(binding.ivDelete, data, position, binding)
    }

    override fun onBindItem(binding: UserItemBinding, data: UserBean, position: Int) {
        ImageLoader2.loadRoundedImage(context, data.avatar, binding.ivAvatar, R.mipmap.cr, 20)
        binding.tvName.text = data.nickname
        binding.tvId.text = context.getString(R.string.rt, data.id.toString())
    }
}
