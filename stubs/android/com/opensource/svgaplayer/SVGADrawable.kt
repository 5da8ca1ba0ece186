// Stand-in for com.opensource.svgaplayer.SVGADrawable (SVGAPlayer-Android, not served here): the
// drawable an SVGAImageView plays. It holds the parsed entity and draws nothing.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class SVGADrawable(val videoItem: SVGAVideoEntity) : Drawable() {
    // Set when a stop or a Clear fill mode hides the animation, reset when it plays again.
    internal var cleared = true

    /**
     * Draws nothing, unlike the library's drawable, which renders the current frame.
     */
    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
