package app.cylatix.syveza.chatroom.entity

/** PK settings for a room: the PK kinds offered and the PK now running (pkStatus.userId set). */
data class PkConfigEntity(
    var options: List<PkOption>? = null,
    var pkStatus: PkEntity? = null,
) {
    /** One PK kind and the durations (minutes) it can run for. */
    data class PkOption(
        var type: String? = null,
        var minutes: List<Int>? = null,
    )
}
