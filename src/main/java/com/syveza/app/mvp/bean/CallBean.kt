/*
 * Holds one call's ids, costs, durations and flags. Every field except videoPath is a read-only
 * val with a default value.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

class CallBean : Serializable{
    val id: Long = 0
    val type = 0
    val status = 0
    val couponDesc: String? = null
    val createdAt: String? = null
    val payUserId: Long = 0
    val anchorUserId: Long = 0

    val fromMatch = 0
    val goldPrice = 0
    val giftCost = 0
    val callCost = 0
    val callIncomeGold = 0
    val diamondIncome = 0.0
    val hangUpType = 0
    val freeCount = 0
    val freeDuration: Long = 0
    val duration: Long = 0
    var videoPath: String? = null
    val free = false
    val mute = false
    val fromUserId: Long = 0
    val toUserId: Long = 0
    val durationLimit: Long = 0
    val roomId: String? = null

    companion object {
        /**
         * A constant of -1, distinct from the hangUpType default of 0.
         */
        const val HANG_UP_TYPE_ILLEGAL = -1
    }
}
