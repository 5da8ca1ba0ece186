/*
 * Four mutable Ints, all starting at 0, so an entry counts as unsigned until status is set.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** One day or milestone of the monthly sign-in: its reward, and whether it is signed (status 1). */
class MonthSignInInfoEntity : Serializable {
    var signIndex: Int = 0
    var signCount: Int = 0
    var rewardValue: Int = 0
    var status: Int = 0
}
