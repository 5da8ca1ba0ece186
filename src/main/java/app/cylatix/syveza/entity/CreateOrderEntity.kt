/*
 * Immutable order result pairing a non-null order id with its label.
 */
package app.cylatix.syveza.entity

data class CreateOrderEntity(
    val orderId: String,
    val orderLabel: String,
)
