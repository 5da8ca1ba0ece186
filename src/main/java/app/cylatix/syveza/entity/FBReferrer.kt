/*
 * Groups four read-only string properties that are set where they are declared, with no
 * constructor arguments.
 */
package app.cylatix.syveza.entity

class FBReferrer {
    val pixel_id = ""
    val accessToken = ""
    val fbc: String = ""
    val event_source_url: String = ""
}
