/*
 * Holds two nullable, read-only coordinates; no constructor sets them.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** Where the device's IP is, from the IP lookup service. */
class LocationEntity : Serializable {
    val latitude: Double? = null
    val longitude: Double? = null
}
