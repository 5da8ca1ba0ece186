/*
 * Plays the decoded hi animation in the fragment's sayHiSvga view when parsing completes, and a
 * parse error is ignored.
 */
package app.cylatix.syveza.fm.home

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SayHiSvgaCallback(private val fragment: HomeNearbyFm) : SVGAParser.ParseCompletion {
    override fun onError() {
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        fragment.binding.sayHiSvga.setImageDrawable(SVGADrawable(videoItem))
        fragment.binding.sayHiSvga.startAnimation()
    }

}
