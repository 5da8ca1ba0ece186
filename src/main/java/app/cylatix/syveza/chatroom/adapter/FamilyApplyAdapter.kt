/*
 * Shows family join requests as cards with a rounded avatar, nickname, formatted ID, a gender
 * badge and age, all read from the request's nested user. Accept and reject taps are passed to the
 * base adapter's click listener with the item and position, and each card is sized to the screen
 * minus a 16dp margin on each side when its binding is created.
 */
package app.cylatix.syveza.chatroom.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cylatix.syveza.chatroom.entity.FamilyApplyEntity
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.FriendRequestItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class FamilyApplyAdapter : BaseRecyclerAdapter<FriendRequestItemBinding, FamilyApplyEntity>() {

    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    private val itemMargin: Int = SizeUtils.dp2px(16f)

    override fun addItemListeners(data: FamilyApplyEntity, position: Int, binding: FriendRequestItemBinding) {
        super.addItemListeners(data, position, binding)
        addClickListener(binding.ivAccept, data, position, binding)
        addClickListener(binding.ivReject, data, position, binding)
    }

    override fun onViewBindingCreated(binding: FriendRequestItemBinding) {
        super.onViewBindingCreated(binding)
        val itemWidth = screenWidth - itemMargin * 2 // 左右各16dp边距
        val layoutParams = FrameLayout.LayoutParams(
            itemWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.marginStart = itemMargin
            it.marginEnd = itemMargin
        }
        binding.root.layoutParams = layoutParams
    }

    override fun bindItem(binding: FriendRequestItemBinding, data: FamilyApplyEntity, position: Int) {
        ImageLoader2.loadRounded(
            binding.root.context, data.miniUser?.icon, binding.ivAvatar, R.mipmap.h3, 10)
        binding.tvNickname.text = data.miniUser?.nickname
        // With a null nested user the safe call yields null, and toString() turns it into the text
        // "null", which is then formatted into the ID string; the age line below behaves the same
        // way.
        binding.tvId.text = binding.root.context.getString(R.string.rt, data.miniUser?.id.toString())
        // TextUtils.equals accepts null, so a missing user or any gender value other than "F"
        // takes the else branch's badge and icon.
        if (TextUtils.equals(data.miniUser?.gender, "F")) {
            binding.llGender.setBackgroundResource(R.drawable.sa)
            binding.ivGender.setBackgroundResource(R.mipmap.l3)
        } else {
            binding.llGender.setBackgroundResource(R.drawable.sb)
            binding.ivGender.setBackgroundResource(R.mipmap.l4)
        }
        binding.tvAge.text = data.miniUser?.age.toString()
    }
}
