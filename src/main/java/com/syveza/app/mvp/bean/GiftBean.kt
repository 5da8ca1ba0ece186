/*
 * One gift's fields, defaulting to 0 and null, so an unparsed gift has no price and no animation.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A gift: its icon, name and price in coins, and its animation (animateType 0 has none). */
class GiftBean : Serializable {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var value: Int = 0
    var animateType: Int = 0
    var animateResource: String? = null
}
