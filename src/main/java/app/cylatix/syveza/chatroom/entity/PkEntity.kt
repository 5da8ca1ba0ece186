package app.cylatix.syveza.chatroom.entity

import java.io.Serializable

/**
 * A room PK, read from the NIM queue key "pk": the per-seat scores, whether it is running, and the
 * user who started it (empty while none runs).
 */
data class PkEntity(
    var scores: List<Scores>? = null,
    var running: Boolean? = null,
    var userId: String? = null,
    var endTime: Long = 0,
) : Serializable
