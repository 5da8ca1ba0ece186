/*
 * Wraps the new balance; amount is null when the server leaves it out.
 */
package app.cylatix.syveza.chatroom.entity

/** The sender's coin balance after a gift. */
data class GiveGiftResponse(
    var userCoin: UserCoinEntity? = null,
) {
    data class UserCoinEntity(
        var amount: Long? = null,
    )
}
