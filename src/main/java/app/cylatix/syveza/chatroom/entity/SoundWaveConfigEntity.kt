package app.cylatix.syveza.chatroom.entity

/** One page of diamond records and the period's total. */
data class SoundWaveConfigEntity(
    var totalAmount: String? = null,
    var list: List<SoundWaveHistoryEntity>? = null,
)
