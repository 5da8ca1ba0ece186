/*
 * Builds 64-bit ids under a lock, combining the time since EPOCH with the two ids and a
 * per-millisecond counter.
 */
package app.cylatix.syveza.util

/**
 * Snowflake-style id: milliseconds since [EPOCH] (41 bits), data centre (5 bits), worker (5 bits)
 * and a sequence within the same millisecond (12 bits). Throws when the clock has moved back.
 */
class IdGenerator(private val workerId: Long, private val datacenterId: Long) {

    private var sequence = 0L
    private var lastTimestamp = -1L

    init {
        require(workerId in 0..MAX_ID) { "workerId out of range: $workerId" }
        require(datacenterId in 0..MAX_ID) { "datacenterId out of range: $datacenterId" }
    }

    @Synchronized
    fun nextId(): Long {
        var timestamp = System.currentTimeMillis()
        if (timestamp < lastTimestamp) {
            throw IllegalStateException("Clock moved backwards by ${lastTimestamp - timestamp} ms")
        }
        if (timestamp == lastTimestamp) {
            // The mask wraps the counter: at 4095, adding one gives 4096, and 4096 and 4095 is 0,
            // which triggers the wait.
            sequence = (sequence + 1) and SEQUENCE_MASK
            if (sequence == 0L) {
                // Sequence used up for this millisecond: wait for the next one.
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis()
                }
            }
        } else {
            // A new millisecond restarts the counter at 0.
            sequence = 0L
        }
        lastTimestamp = timestamp
        // For example, datacenterId 1, workerId 2 and sequence 3 give low 22 bits of 131072 + 8192
        // + 3 = 139267.
        return ((timestamp - EPOCH) shl 22) or (datacenterId shl 17) or (workerId shl 12) or sequence
    }

    private companion object {
        const val EPOCH = 1288834974657L
        const val MAX_ID = 31L
        const val SEQUENCE_MASK = 4095L
    }
}
