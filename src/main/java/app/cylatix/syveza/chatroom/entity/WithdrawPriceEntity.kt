/*
 * Lists withdrawal amounts under one config id; each option carries its id and its fee ratio.
 */
package app.cylatix.syveza.chatroom.entity

/** Withdrawal options: the config they belong to and the amounts offered, each with its fee ratio. */
data class WithdrawPriceEntity(
    var configId: Long? = null,
    var list: List<PriceEntity>? = null,
) {
    data class PriceEntity(
        var id: Long? = null,
        var amount: Long? = null,
        var feeRatio: Double? = null,
    )
}
