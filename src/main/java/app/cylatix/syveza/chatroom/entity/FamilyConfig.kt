package app.cylatix.syveza.chatroom.entity

/** Family settings from the server: the coin fee for creating a family. */
data class FamilyConfig(
    var createGoldFee: Long? = null,
)
