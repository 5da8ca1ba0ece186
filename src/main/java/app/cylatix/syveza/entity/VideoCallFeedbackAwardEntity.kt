/*
 * One read-only Int that stays 0 unless it is filled in from outside.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** The reward for sending call feedback. */
class VideoCallFeedbackAwardEntity : Serializable {
    val goldBonus: Int = 0
}
