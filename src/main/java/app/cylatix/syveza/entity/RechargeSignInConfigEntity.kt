package app.cylatix.syveza.entity

/**
 * 签到开关条目
 *  checkInDayCount 已签到天数
 */
data class RechargeSignInConfigEntity(
    val todayIndex: Int,
    val canCheckIn: Boolean,
    val todayCanCheckIn: Boolean,
    val checkInList: List<Int>,
    val checkInDayCount: Int,
    val milestoneAwardList: List<AwardEntity>,
    val dailyAwardList: List<AwardEntity>,
)
