/*
 * Shows members in fixed 95 × 125 dp tiles. bind sends entries with a positive id to the member
 * view, with a role badge and background chosen by familyRole, and sends every other entry to the
 * alternate clMore view. setupLayout loads the role badge drawable that bind attaches to role
 * labels.
 */
package app.cylatix.syveza.chatroom.adapter

import android.graphics.drawable.Drawable
import android.view.View
import app.duoyo.bolo.R
import app.ui.binding.MemberItemBinding
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.UserBean
import app.imageload.ImageLoader2
import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat

class UserCardAdapter : BaseRecyclerAdapter<MemberItemBinding, UserBean>() {
    /**
     * Loaded in setupLayout; until then bind assigns null as the label background.
     */
    private var roleBadge: Drawable? = null

    override fun onBindData(data: UserBean, position: Int, binding: MemberItemBinding) {
        super.onBindData(data, position, binding)
    }


    override fun setupLayout(binding: MemberItemBinding) {
        super.setupLayout(binding)
        val lp =
            android.widget.FrameLayout.LayoutParams(
                SizeUtils.dp2px(95f),
                SizeUtils.dp2px(125f))
        binding.root.layoutParams = lp

        roleBadge = ContextCompat.getDrawable(context, R.mipmap.ia)
        roleBadge?.isAutoMirrored = true

    }

    override fun bind(
        binding: MemberItemBinding,
        data: UserBean,
        position: Int,
    ) {
        // Both role labels are reset first so a reused view never keeps a badge from an earlier
        // row.
        binding.tvRole1.visibility = View.INVISIBLE
        binding.tvRole2.visibility = View.INVISIBLE

        // Ids of 0 or below are shown as the alternate tile rather than as a member.
        if (data.id > 0) {
            binding.clNonMore.visibility = View.VISIBLE
            binding.clMore.visibility = View.INVISIBLE

            ImageLoader2.loadImage(
                binding.root.context,
                data.avatar,
                binding.civAvatar
            )
            binding.tvNickname.text = data.nickname
            // familyRole 100 and 50 each get their own background and label text with the shared
            // badge; any other role shows tvRole2 on a third background.
            if (data.familyRole == 100) {
                binding.clNonMore.setBackgroundResource(R.drawable.rk)
                binding.tvRole1.visibility = View.VISIBLE
                binding.tvRole1.text = binding.root.context.getString(R.string.a2b)
                binding.tvRole2.visibility = View.INVISIBLE
                binding.tvRole1.background = roleBadge
            } else if (data.familyRole == 50) {
                binding.clNonMore.setBackgroundResource(R.drawable.ri)
                binding.tvRole1.visibility = View.VISIBLE
                binding.tvRole1.text = binding.root.context.getString(R.string.a2_)
                binding.tvRole2.visibility = View.INVISIBLE
                binding.tvRole1.background = roleBadge
            } else {
                binding.tvRole2.visibility = View.VISIBLE
                binding.clNonMore.setBackgroundResource(R.drawable.rj)
            }
        } else {
            binding.clNonMore.visibility = View.INVISIBLE
            binding.clMore.visibility = View.VISIBLE
        }
    }



}
