/*
 * A single nullable, mutable list of LiveStreamUserEntity, starting null.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** The live streams on the home tab. */
class VideoStreamList : Serializable {
    var list: List<LiveStreamUserEntity>? = null
}
