/*
 * Three nullable, read-only strings; nothing in this class sets them, so they start null.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** A location message's extension: the static map picture, its price id and the place's name. */
class MapsMessageEntity : Serializable {
    val staticMapsUri: String? = null
    val pricesId: String? = null
    val displayName: String? = null
}
