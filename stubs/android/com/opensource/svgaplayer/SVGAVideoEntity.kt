// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer-Android, not served here): the
// result of a parse. This stand-in decodes no frames; the entity names its source and lasts one second
// per loop when played.
package com.opensource.svgaplayer

class SVGAVideoEntity internal constructor(internal val source: String) {
    /**
     * Each loop lasts a fixed second here; the library's entity carries real frames and an FPS.
     */
    internal val duration = 1000L
}
