package app.cylatix.syveza.entity

import java.io.Serializable

/** The monthly sign-in: its days and its milestones. */
class MonthSignInConfigEntity : Serializable {
    var signTaskList: List<MonthSignInInfoEntity>? = null
    var milestonesTaskList: List<MonthSignInInfoEntity>? = null
}
