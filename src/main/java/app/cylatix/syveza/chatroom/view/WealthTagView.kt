/*
 * Shows a wealth value as text over a background badge. MicUtils.getLevelBadge picks the badge
 * from the same value and returns it as a drawable resource id.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.duoyo.bolo.R
import app.ui.binding.WealthBinding
import chatroom.MicUtils

class WealthTagView : ConstraintLayout {
    private val binding: WealthBinding = WealthBinding.bind(View.inflate(context, R.layout.oa, this))
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    fun setData(wealthValue: Int) {
        // The badge is looked up again on every call, so it changes whenever the value moves to a
        // different level.
        binding.bgWealth.setBackgroundResource(MicUtils.getLevelBadge(wealthValue))
        binding.tvWealth.text = wealthValue.toString()
    }
}
