/*
 * Runs the gift combo button. Each click raises a counter shown as "xN", passes the click on and
 * restarts a 3000 ms timer that hides the view. Becoming visible plays the gift_combo.svga asset
 * and starts the same timer. Becoming hidden, by timeout or otherwise, resets the count, text,
 * timer and animation, so the next showing starts again from x1, and detaching also drops the
 * visibility listener.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.duoyo.bolo.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.SvgaTextBinding

class ChatRoomGiftComboView : ConstraintLayout {

    private val binding = SvgaTextBinding.bind(
        View.inflate(context, R.layout.o4, this)
    )

    var onVisibilityListener: ((Int) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    private var comboCount: Int = 0

    init {
        setOnClickListener(::onComboClick)
    }

    var onClick: OnClickListener? = null

    /**
     * Cancelling before posting again keeps only one hide pending. Three clicks 1 s apart
     * therefore show "x3" and hide the view 3 s after the third click.
     */
    private fun onComboClick(view: View) {
        removeCallbacks(hideRunnable)
        comboCount += 1
        binding.text.text = "x$comboCount"
        onClick?.onClick(view)
        postDelayed(hideRunnable, 3000)
    }

    // Hides the view when no further combo click arrives within the delay
    private val hideRunnable = Runnable {
        hideView()
    }

    /**
     * Setting GONE leads to onVisibilityChanged, which resets the combo.
     */
    private fun hideView() {
        this@ChatRoomGiftComboView.visibility = View.GONE
    }

    fun resetCombo() {
        comboCount = 0
        binding.text.text = null
        removeCallbacks(hideRunnable)
        binding.svga.stopAnimation(true)
        binding.svga.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onVisibilityListener = null
        resetCombo()
    }

    /**
     * The listener hears the view's own visibility changes (not an ancestor's), before the view reacts to them.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView == this) onVisibilityListener?.invoke(visibility)
        if (visibility == View.VISIBLE) {
            // The decoded animation is applied in the callback. If decoding fails, no animation is
            // shown, but the hide timer still runs.
            SVGAParser(context).decodeFromAssets("gift_combo.svga", object : SVGAParser.ParseCompletion {

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.svga.setImageDrawable(SVGADrawable(videoItem))
                    binding.svga.startAnimation()
                }

                override fun onError() {

                }

            })
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, 3000)
        } else {
            resetCombo()
        }
    }

}
