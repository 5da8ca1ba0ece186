/*
 * SVGA parse callback that ignores both the parsed result and any parse error.
 */
package app.cylatix.syveza.chatroom

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class CoinSellerChatEmptySvgaCallback : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {}

    override fun onError() {}
}
