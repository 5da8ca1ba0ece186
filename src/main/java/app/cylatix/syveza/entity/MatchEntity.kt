/*
 * One mutable wait time, a Long in milliseconds, starting at 0.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** A started match: how long to wait for it, in ms. */
class MatchEntity : Serializable {
    var waitTimeMs: Long = 0
}
