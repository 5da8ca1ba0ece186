/*
 * Shows user profiles as full-width cards with avatar, nickname, id, gender badge, age and an
 * optional family role label. setupLayout sizes each card to the screen minus a 16 dp margin on
 * each side. bind resets the role label before deciding whether to show it.
 */
package app.cylatix.syveza.chatroom.adapter

import android.text.TextUtils
import android.view.View
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.UserProfileBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.UserBean

class UserListAdapter : BaseRecyclerAdapter<UserProfileBinding, UserBean>() {
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val itemMargin = SizeUtils.dp2px(16f)

    override fun onBindData(
        data: UserBean,
        position: Int,
        binding: UserProfileBinding,
    ) {
        super.onBindData(data, position, binding)
    }


    override fun setupLayout(binding: UserProfileBinding) {
        super.setupLayout(binding)

        // With a 1080 px screen at density 3 the margin is 48 px, which gives a 984 px card.
        val lp =
            android.widget.FrameLayout.LayoutParams(
                screenWidth - itemMargin * 2,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.setMarginStart(itemMargin)
        lp.setMarginEnd(itemMargin)
        binding.root.layoutParams = lp
    }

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

        // Only the exact string "M" selects the first style; null, lowercase or any other value
        // takes the second.
        if (TextUtils.equals(data.gender, "M")) {
            binding.llGender.setBackgroundResource(R.drawable.sa)
            binding.ivGender.setBackgroundResource(R.mipmap.l3)
        } else {
            binding.llGender.setBackgroundResource(R.drawable.sb)
            binding.ivGender.setBackgroundResource(R.mipmap.l4)
        }

        binding.tvAge.text = data.age.toString()

        // Hidden by default so a reused view drops a previous row's role; INVISIBLE keeps its
        // space.
        binding.llRole.visibility = View.INVISIBLE

        // Only roles 100 and 50 show the label, each with its own text and background.
        if (data.familyRole == 100) {
            binding.llRole.visibility = View.VISIBLE
            binding.tvRole.text = binding.root.context.getString(R.string.a2b)
            binding.llRole.setBackgroundResource(R.drawable.sd)
        } else if (data.familyRole == 50) {
            binding.llRole.visibility = View.VISIBLE
            binding.tvRole.text = binding.root.context.getString(R.string.a2_)
            binding.llRole.setBackgroundResource(R.drawable.sc)
        }
    }


}
