/*
 * Gold is a whole Long while diamond is a Double, so a diamond balance can be fractional.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The user's balances: gold coins and diamonds. */
class WalletBean : Serializable {
    var gold: Long = 0
    var diamond: Double = 0.0
}
