/*
 * SVGA parse callback that, once parsing succeeds, sets the result as the view's drawable and
 * starts playback. A null view or a parse error does nothing.
 */
package app.cylatix.syveza.chatroom

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity

class CoinSellerChatSvgaCallback(private val view: SVGAImageView?) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        view?.setImageDrawable(SVGADrawable(videoItem))
        view?.startAnimation()
    }

    override fun onError() {}
}
