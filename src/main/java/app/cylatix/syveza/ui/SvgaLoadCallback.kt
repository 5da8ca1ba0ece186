/*
 * Completion callback for SVGA parsing: a parsed entity is wrapped in an SVGADrawable, set on the
 * profile's videoCallSvga view and started animating.
 */
package app.cylatix.syveza.ui

import app.ui.binding.UserProfileBinding3
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaLoadCallback(private val ui: PersonalInfoUI) : SVGAParser.ParseCompletion {
    /**
     * Assumes ui.viewBinding is a UserProfileBinding3; any other binding type throws
     * ClassCastException.
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        (ui.viewBinding as UserProfileBinding3).videoCallSvga.setImageDrawable(SVGADrawable(videoItem))
        (ui.viewBinding as UserProfileBinding3).videoCallSvga.startAnimation()
    }

    override fun onError() {

    }

}
