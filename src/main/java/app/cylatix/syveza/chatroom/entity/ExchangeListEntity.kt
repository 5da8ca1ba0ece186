package app.cylatix.syveza.chatroom.entity

/** A diamond exchange record: its title, its direction (txGroup: 1 in, 2 out), the amount and when (epoch ms). */
data class ExchangeListEntity(
    var txName: String? = null,
    var txGroup: Int? = null,
    var amount: Long? = null,
    var createdAt: Long = 0,
)
