package app.cylatix.syveza.entity

/**
 * The outcome of a recharge dialog, posted on "recharge_dialog_result". The bus hands the last value
 * to new observers, so the first observer to handle it sets isConsume.
 */
class RechargeDialogResultEntity(val isPaySuccess: Boolean, var isConsume: Boolean = false)
