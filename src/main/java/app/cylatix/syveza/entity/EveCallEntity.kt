/*
 * Serializable call record that CallEntity can carry; only id and toUserId may be null, and the
 * prices and durations are plain numbers.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

data class EveCallEntity (
    val id: String?,
    val rtcRoomId: String,
    val fromUserId: String,
    val toUserId: String?,
    val eveOriginalPrice: Int,
    val eveActualPrice: Int,
    val duration: Long,
    val freeDuration: Long,
    val eveDiscountAmount: Int,
    val type: String,
) : Serializable
