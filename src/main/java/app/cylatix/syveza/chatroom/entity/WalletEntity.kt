package app.cylatix.syveza.chatroom.entity

/** The user's income wallet: the diamond balance. */
data class WalletEntity(
    var diamond: Double? = null,
)
