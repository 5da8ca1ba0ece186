/*
 * Receives the result of an SVGA parse for one row binding. On success it wraps the parsed video
 * in an SVGADrawable, sets it on that row's svga view and starts playback.
 */
package app.adapter

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import app.ui.binding.HomeVideoRecommendBinding

class SvgaCallback(private val binding: HomeVideoRecommendBinding) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        binding.svga.setImageDrawable(drawable)
        binding.svga.startAnimation()
    }

    override fun onError() {
    }
}
