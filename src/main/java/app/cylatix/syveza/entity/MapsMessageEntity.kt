package app.cylatix.syveza.entity

import java.io.Serializable

/** A location message's extension: the static map picture and its price id. */
class MapsMessageEntity : Serializable {
    val staticMapsUri: String? = null
    val pricesId: String? = null
}
