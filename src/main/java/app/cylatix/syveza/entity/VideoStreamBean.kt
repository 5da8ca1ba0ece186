/*
 * Every field has a non-null default, either empty or zero, and isBeCall starts false.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** An anchor's video stream, opened from a profile or as an incoming call (isBeCall). */
class VideoStreamBean : Serializable {
    var userId: Long = 0
    var avatar: String = ""
    var nickname: String = ""
    var age: Int = 0
    var follow: Int = 0
    var region: String = ""
    var url: String = ""
    var isBeCall: Boolean = false
}
