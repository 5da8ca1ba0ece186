/*
 * Lists the exchange amounts offered under one config id, each option with its own id.
 */
package app.cylatix.syveza.chatroom.entity

/** Diamond exchange options: the config they belong to and the amounts offered. */
data class ExchangePriceEntity(
    var configId: Long? = null,
    var list: List<PriceEntity>? = null,
) {
    data class PriceEntity(
        var id: Long? = null,
        var amount: Long? = null,
    )
}
