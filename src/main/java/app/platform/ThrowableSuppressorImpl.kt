/*
 * Passes exception straight to Throwable.addSuppressed on cause, so it is listed among cause's
 * suppressed throwables.
 */
package app.platform

import app.util.ThrowableSuppressor

/**
 * The suppressor SuppressorHolder shares, for runtimes that have Throwable.addSuppressed: it calls
 * it directly instead of looking it up by reflection.
 */
class ThrowableSuppressorImpl : ThrowableSuppressor() {
    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
