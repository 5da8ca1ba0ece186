/*
 * Rebuilds its children on every setRanks call, one TextView per ranked entry.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.cylatix.syveza.chatroom.entity.Scores

/**
 * The chat room's rank strip (ChatRoomBinding.chatRoomRankView): the room's top three givers and what
 * they gave (item/rank/top); tapping it opens the whole rank list.
 */
class ChatRoomRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun setRanks(list: List<Scores>?) {
        removeAllViews()
        // A null list clears the strip, and entries past the third are dropped. An example line is
        // "1. nick 250"; a missing score shows as 0.
        list.orEmpty().take(3).forEachIndexed { i, score ->
            addView(TextView(context).apply {
                text = "${i + 1}. ${score.userCard?.user?.nickname ?: ""} ${score.score ?: 0}"
                setPadding(0, 0, 24, 0)
            })
        }
    }
}
