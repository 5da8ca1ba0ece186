/*
 * Returns zero for the bottom fading edge, so when vertical fading edges are enabled only the top
 * edge of the list fades.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TopFadingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun getBottomFadingEdgeStrength(): Float {
        return 0.0f
    }
}
