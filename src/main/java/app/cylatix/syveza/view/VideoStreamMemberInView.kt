/*
 * A text view that shows a nickname and hides itself after a delay posted to its own message
 * queue.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.cylatix.syveza.entity.VideoStreamMessageEntity

/**
 * The live room's "member entered" strip: shows the nickname of the member who just came in for three
 * seconds. A newer member replaces the one shown and restarts the time.
 */
class VideoStreamMemberInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val hideRunnable = Runnable { visibility = View.GONE }

    fun showMember(message: VideoStreamMessageEntity) {
        text = message.nickname
        visibility = View.VISIBLE
        // Cancelling the pending hide first means only the newest call's three seconds count.
        // Otherwise an older runnable would hide the new name early.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 3000)
    }
}
