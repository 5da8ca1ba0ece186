/*
 * Holds stream ids and tokens for player and anchor, Java-serializable.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

data class RtcInfoEntity(
    val playerStreamId: String,
    val anchorStreamId: String,
    val playerToken: String,
    val anchorToken: String
): Serializable
