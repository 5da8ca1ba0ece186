/*
 * Two nullable lists of MonthSignInInfoEntity, two sign flags starting false, and two reward
 * counts starting at 0; all are mutable.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** The monthly sign-in: its days and its milestones. */
class MonthSignInConfigEntity : Serializable {
    var signTaskList: List<MonthSignInInfoEntity>? = null
    var milestonesTaskList: List<MonthSignInInfoEntity>? = null
    var canSign: Boolean = false
    var todayCanSign: Boolean = false
    var currentAvailableRewards: Int = 0
    var nextAvailableRewards: Int = 0
}
