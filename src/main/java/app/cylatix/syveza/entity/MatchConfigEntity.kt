/*
 * Two mutable Ints that start at 0 until set.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** Random-match settings: the free matches left and the price of one. */
class MatchConfigEntity : Serializable {
    var freeCouponCount: Int = 0
    var randomMatchPrice: Int = 0
}
