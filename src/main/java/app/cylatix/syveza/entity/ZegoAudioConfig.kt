/*
 * Two mutable Ints starting at 0; codec 0 falls outside 1 to 6, so it means the default.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** The audio codec code (1-6, other codes: the default) and bitrate to publish with. */
class ZegoAudioConfig : Serializable {
    var codecID: Int = 0
    var bitrate: Int = 0
}
