/*
 * Four constants with no fields; ordinals 0 to 3 follow the declared order.
 */
package app.cylatix.syveza.entity

/** What an order buys: VIP, SVIP, coins or a coupon pack. */
enum class OrderType {
    VIP, SVIP, COIN, COUPON
}
