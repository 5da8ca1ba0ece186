/*
 * Creates one ThrowableSuppressorImpl when the holder is first accessed and exposes it as a static
 * field.
 */
package app.util

import app.platform.ThrowableSuppressorImpl

internal object SuppressorHolder {

    @JvmField
    val suppressor: ThrowableSuppressor = ThrowableSuppressorImpl()
}
