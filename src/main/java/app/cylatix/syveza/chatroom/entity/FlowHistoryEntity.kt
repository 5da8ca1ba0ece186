package app.cylatix.syveza.chatroom.entity

/** A coin record: its title, its direction (txGroup: 1 in, 2 out), the amount and when (epoch ms). */
data class FlowHistoryEntity(
    var txName: String? = null,
    var txGroup: Int? = null,
    var amount: Long? = null,
    var createdAt: Long = 0,
)
