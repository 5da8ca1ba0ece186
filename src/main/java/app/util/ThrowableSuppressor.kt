/*
 * Attaches suppressed exceptions through Throwable methods found by reflection, and supplies a
 * Random instance.
 */
package app.util

import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random

open class ThrowableSuppressor {

    /**
     * Does nothing when the method lookup found nothing. Errors raised by the reflective invoke
     * propagate to the caller.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        ReflectionCache.addSuppressedMethod?.apply {
            invoke(cause, exception)
        }
    }

    /**
     * Both lookups run once, on the first access to this nested object.
     */
    private object ReflectionCache {
        @JvmField
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull { m ->
            m.name == "addSuppressed" && m.parameterTypes.size == 1
            &&
            m.parameterTypes[0] == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod = Throwable::class.java.methods.firstOrNull { m ->
            m.name == "getSuppressed"
        }
    }

    /**
     * The suppressions let this code reach FallbackThreadLocalRandom in the Kotlin standard
     * library, which is otherwise not visible here.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    open fun getRandom() : Random = FallbackThreadLocalRandom()
}
