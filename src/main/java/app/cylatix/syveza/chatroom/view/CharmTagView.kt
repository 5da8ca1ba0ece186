/*
 * Shows a charm value as a badge: the number as text, with a background and an icon that MicUtils
 * picks from the same value.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.duoyo.bolo.R
import app.ui.binding.CharmBinding
import chatroom.MicUtils

class CharmTagView : ConstraintLayout {

    /**
     * This runs after the super constructor, so context is set, and inflating with this as root
     * attaches the layout as the view's own children.
     */
    private val binding = CharmBinding.bind(
        View.inflate(context, R.layout.o3, this)
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    fun setData(charm: Int) {
        binding.bgCharm.setBackgroundResource(MicUtils.getSeatIcon(charm))
        binding.ivCharm.setImageResource(MicUtils.getSignalIcon(charm))
        binding.tvCharm.text = charm.toString()
    }

}
