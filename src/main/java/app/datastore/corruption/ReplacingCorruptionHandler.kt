package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A simple [CorruptionHandler] which will replace corrupted data with whatever is returned by the
 * [produceNewData] lambda. Results from this method will be persisted and emitted by the DataStore.
 *
 * @param T The data type associated with the DataStore.
 * @property produceNewData A lambda that produces new data to be used as a replacement for
 * corrupted data
 */
public class ReplacingCorruptionHandler<T>(
    public val produceNewData: (CorruptionException) -> T,
) : CorruptionHandler<T> {
    /**
     * Replaces the corrupted data with the result of the [produceNewData] lambda.
     *
     * @param exception The [CorruptionException] containing the reason for corruption.
     */
    override suspend fun handleCorruption(exception: CorruptionException): T =
        produceNewData(exception)
}
