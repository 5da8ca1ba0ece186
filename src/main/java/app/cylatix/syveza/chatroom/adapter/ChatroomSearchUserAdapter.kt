package app.cylatix.syveza.chatroom.adapter

import android.text.TextUtils
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.UserProfileBinding
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.UserBean

/**
 * Users found by the chat room search: avatar, nickname, id, gender and age.
 */
class ChatroomSearchUserAdapter : BaseRecyclerAdapter<UserProfileBinding, UserBean>() {

    override fun bind(binding: UserProfileBinding, data: UserBean, position: Int) {
        ImageLoader2.loadRoundImage(
            binding.root.context,
            data.icon,
            binding.ivAvatar,
            placeHolder = R.mipmap.h3,
            radius = 10
        )
        binding.tvNickname.text = data.nickname
        binding.tvId.text = data.id.toString()
        if (TextUtils.equals(data.gender, "M")) {
            binding.llGender.setBackgroundResource(R.drawable.sa)
            binding.ivGender.setBackgroundResource(R.mipmap.l3)
        } else {
            binding.llGender.setBackgroundResource(R.drawable.sb)
            binding.ivGender.setBackgroundResource(R.mipmap.l4)
        }
        binding.tvAge.text = data.age.toString()
    }
}
