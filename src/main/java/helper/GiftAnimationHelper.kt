/*
 * Decodes an SVGA file from a URL with SVGAParser, then puts it on the given view and starts it
 * once decoding completes. The loop setting is read only in the completion callback, so setLooping
 * takes effect if it is called before decoding finishes.
 */
package helper

import android.content.Context
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * Plays a gift's SVGA animation from its URL in one view. Without looping it plays once.
 */
class GiftAnimationHelper(context: Context, private val svgaView: SVGAImageView) {

    private val parser = SVGAParser(context)
    private var looping = true

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun play(url: String?) {
        // A null or empty URL plays nothing and starts no download.
        if (url.isNullOrEmpty()) return
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // SVGAImageView treats 0 loops as endless, while 1 plays the animation once.
                svgaView.loops = if (looping) 0 else 1
                svgaView.setImageDrawable(SVGADrawable(videoItem))
                svgaView.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    fun release() {
        // true also clears the last frame, leaving the view blank.
        svgaView.stopAnimation(true)
        svgaView.clearAnimation()
    }
}
