package app.cylatix.syveza.chatroom.entity

/**
 * A withdrawal record: its title, direction (txGroup: 1 in, 2 out), amount, when (epoch ms) and review state
 * (-1 rejected, 0 pending, 1 approved).
 */
data class WithdrawalListEntity(
    var txName: String? = null,
    var txGroup: Int? = null,
    var amount: Long? = null,
    var createdAt: Long = 0,
    var reviewStatus: Int? = null,
)
