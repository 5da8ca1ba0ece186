// Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer-Android, not served here): an
// ImageView that plays the SVGADrawable set on it. Nothing is drawn; a play runs its loops on the main
// thread (one second each, loops 0 or less meaning until stopped; a layout gives them as loopCount),
// reports onRepeat between loops and onFinished at the end.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Forward, Clear }

    var loops = (0 until (attrs?.attributeCount ?: 0)).firstOrNull { attrs!!.getAttributeName(it) == "loopCount" }
        ?.let { attrs!!.getAttributeIntValue(it, 0) } ?: 0
    var clearsAfterDetached = false
    var fillMode = FillMode.Forward
    var callback: SVGACallback? = null
    var isAnimating = false
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private var played = 0
    private val loopEnd = Runnable { onLoopEnd() }

    fun startAnimation() {
        val drawable = drawable as? SVGADrawable ?: return
        mainHandler.removeCallbacks(loopEnd)
        drawable.cleared = false
        played = 0
        isAnimating = true
        // Each loop just waits a fixed duration and onStep is never called; the library animates
        // frame by frame and reports each step.
        mainHandler.postDelayed(loopEnd, drawable.videoItem.duration)
    }

    private fun onLoopEnd() {
        val drawable = drawable as? SVGADrawable
        played++
        if (drawable == null || loops in 1..played) {
            isAnimating = false
            if (fillMode == FillMode.Clear) drawable?.cleared = true
            callback?.onFinished()
        } else {
            callback?.onRepeat()
            mainHandler.postDelayed(loopEnd, drawable.videoItem.duration)
        }
    }

    fun stopAnimation() {
        stopAnimation(true)
    }

    fun stopAnimation(clear: Boolean) {
        mainHandler.removeCallbacks(loopEnd)
        isAnimating = false
        (drawable as? SVGADrawable)?.cleared = clear
    }

    fun clear() {
        stopAnimation(true)
        setImageDrawable(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterDetached)
    }
}
