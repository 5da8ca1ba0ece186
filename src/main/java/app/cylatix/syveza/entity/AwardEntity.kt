/*
 * Immutable award value with type and day as Int and the amount kept as text.
 */
package app.cylatix.syveza.entity

data class AwardEntity (
    val type: Int,
    val day: Int,
    val awardAmount: String,
)
