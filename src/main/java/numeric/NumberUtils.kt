/*
 * Rounds a Double to the nearest Int so floating-point error never truncates it.
 */
package numeric

import kotlin.math.roundToInt

object NumberUtils {
    /** The nearest whole number, so 0.07 * 100 (7.000000000000001) and 0.29 * 100 (28.999999999999996) give 7 and 29. */
    fun toInt(value: Double): Int = value.roundToInt()
}
