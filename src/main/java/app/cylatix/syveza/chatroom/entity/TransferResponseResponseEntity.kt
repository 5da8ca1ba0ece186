package app.cylatix.syveza.chatroom.entity

import java.io.Serializable

/** A coin seller transfer's result: what the sender paid and what the receiver got. */
data class TransferResponseResponseEntity(
    var fromUserExpenses: Long? = null,
    var toUserIncome: Long? = null,
) : Serializable
