package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A [CorruptionHandler] that rethrows the [CorruptionException].
 *
 * @param T The data type associated with the DataStore.
 */
public class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * Rethrows the provided [CorruptionException].
     *
     * @param exception The [CorruptionException] containing the reason for corruption.
     */
    override suspend fun handleCorruption(exception: CorruptionException): T {
        // Rethrowing makes the DataStore read fail with the original exception instead of
        // replacing the stored data.
        throw exception
    }
}
