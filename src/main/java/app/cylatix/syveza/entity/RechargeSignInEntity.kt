package app.cylatix.syveza.entity

/**
 * 充值签到
 */
data class RechargeSignInEntity(
    /**
     * 本次签到索引
     */
    val todayIndex: Int,
    /**
     * 本次签到数量
     */
    val todayAwardAmount: Int,
    /**
     * 明天对应的礼物类型
     */
    val tomorrowAwardType: Int,
    /**
     * 明天对应的礼物数量
     */
    val tomorrowAwardAmount: String,
)
