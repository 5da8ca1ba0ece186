/*
 * Fills leaderboard rows from each Scores entry with an avatar, an optional headwear frame, a rank
 * number, a nickname and a formatted score.
 */
package app.cylatix.syveza.chatroom.adapter

import android.annotation.SuppressLint
import android.view.View
import app.cylatix.syveza.chatroom.entity.Scores
import baserecycler.BaseRecyclerAdapter
import app.imageload.ImageLoader2
import app.ui.binding.RankItemBinding
import chatroom.MicUtils

/**
 * @Description: 排行榜适配器
 */
class RankAdapter : BaseRecyclerAdapter<RankItemBinding, Scores>() {

    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: RankItemBinding, data: Scores, position: Int) {
        // The frame view is shown only for a non-empty headwear URL and is set to GONE otherwise,
        // so a recycled row never keeps an earlier frame visible.
        val avatarWeaRearUrl = data.userCard?.activateCard?.headwear
        ImageLoader2.load(context2, data.userCard?.user?.icon, binding.ivAvatar)
        if (!avatarWeaRearUrl.isNullOrEmpty()) {
            // Any URL that contains ".webp" anywhere, not only at its end, goes through loadWebp.
            if (avatarWeaRearUrl.contains(".webp")) {
                ImageLoader2.loadWebp(context2, avatarWeaRearUrl, binding.ivAvatarFrame)
            } else {
                ImageLoader2.load(context2, avatarWeaRearUrl, binding.ivAvatarFrame)
            }
            binding.ivAvatarFrame.visibility = View.VISIBLE
        } else {
            binding.ivAvatarFrame.visibility = View.GONE
        }
        // Rank numbers are offset by two: position 0 shows "2" and position 3 shows "5".
        binding.tvRank.text = (position + 2).toString()
        binding.tvName.text = data.userCard?.user?.nickname
        binding.tvIntegral.text = MicUtils.formatCount(data.score)
    }

}
