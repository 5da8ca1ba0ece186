/*
 * Reports zero bottom fading-edge strength, so when fading edges are enabled only the top edge of
 * this RecyclerView fades.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TopFadingRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }
}
