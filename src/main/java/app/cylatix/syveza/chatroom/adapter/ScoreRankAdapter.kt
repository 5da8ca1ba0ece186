/*
 * Shows ranking rows at a fixed 77 dp height, filling avatar, nickname and score from each entry's
 * user, or placeholders when no user is attached.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.View
import app.cylatix.syveza.chatroom.entity.ChatroomScoreTopThreeListEntity
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.RankItemBinding2
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils

class ScoreRankAdapter : BaseRecyclerAdapter<RankItemBinding2, ChatroomScoreTopThreeListEntity.RankEntity>() {

    private val rankItemHeight = SizeUtils.dp2px(77f)

    override fun setupLayout(binding: RankItemBinding2) {
        super.setupLayout(binding)

        // Rows fill the parent's width at a fixed height, whatever their content.
        val lp =
            android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                rankItemHeight
            )
        binding.root.layoutParams = lp
    }

    override fun bind(binding: RankItemBinding2, data: ChatroomScoreTopThreeListEntity.RankEntity, position: Int) {
        val user = data.userCard?.user
        // A missing userCard or user falls back to a fixed placeholder avatar and name; the score
        // is made invisible, not gone, so the row keeps its layout.
        if (user == null) {
            ImageLoader2.loadResource(context,
                R.mipmap.gm, binding.ivAvatar)
            binding.tvNickname.text = context.getString(R.string.zt)
            binding.tvScore.visibility = View.INVISIBLE
        } else {
            ImageLoader2.loadAvatar(
                context,
                user.icon,
                binding.ivAvatar
            )
            binding.tvNickname.text = user.nickname
            binding.tvScore.text = data.score.toString()
            binding.tvScore.visibility = View.VISIBLE

        }

        // The displayed rank is the adapter position plus 4: position 0 reads 4 and position 6
        // reads 10.
        binding.tvRank.text = (position + 4).toString()
    }

}
