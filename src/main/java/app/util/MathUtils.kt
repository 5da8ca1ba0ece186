/*
 * Provides modulo helpers whose results never go negative for a positive divisor, plus
 * step-aligned clamping built on them.
 */
package app.util

object MathUtils {

    /**
     * Shifts a negative remainder up by the divisor. For example, -7 % 3 = -1 becomes 2. A zero
     * divisor throws ArithmeticException.
     */
    fun modInt(value: Int, divisor: Int) : Int {
        val mod: Int = value % divisor
        return if (mod < 0) mod + divisor else mod
    }

    fun modLong(value: Long, divisor: Long) : Long {
        val mod: Long = value % divisor
        return if (mod < 0) mod + divisor else mod
    }

    /**
     * Gives the forward distance from b to a modulo m. Both inputs are reduced first, so their
     * difference stays within (-m, m).
     */
    fun modDistance(a: Int, b: Int, m: Int) : Int
            = modInt(modInt(a, m) - modInt(b, m), m)

    fun modDistanceLong(a: Long, b: Long, m: Long)
            = modLong(modLong(a, m) - modLong(b, m), m)

    /** Last value reachable from [from] in steps of [step] without passing [to] */
    fun coerceToStep(from: Int, to: Int, step: Int) : Int = when {
        // For example, from 0, to 10, step 3 gives modDistance(10, 0, 3) = 1, so the result is 9.
        step > 0 -> when {
            from < to -> to - modDistance(to, from, step)
            else -> to
        }
        // For example, from 10, to 0, step -3 gives modDistance(10, 0, 3) = 1, so the result is 1
        // (10, 7, 4, 1). When from has already passed to, the result is to.
        step < 0 -> when {
            from > to -> to + modDistance(from, to, -step)
            else -> to
        }
        else -> throw IllegalArgumentException("Step is zero.")
    }

    /**
     * Long counterpart of coerceToStep, with the same branches and the same error on a zero step.
     */
    fun coerceToStepLong(from: Long, to: Long, step: Long) : Long = when {
        step > 0 -> when {
            from < to -> to - modDistanceLong(to, from, step)
            else -> to
        }
        step < 0 -> when {
            from > to -> to + modDistanceLong(from, to, -step)
            else -> to
        }
        else -> throw IllegalArgumentException("Step is zero.")
    }
}
