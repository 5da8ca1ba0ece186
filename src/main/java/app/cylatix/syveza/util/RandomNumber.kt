/*
 * Delegates to one IdGenerator, inheriting its range checks, clock exception and per-millisecond
 * wait.
 */
package app.cylatix.syveza.util

/**
 * A request nonce: the next [IdGenerator] id for the given worker and data centre.
 */
class RandomNumber(workerId: Long, datacenterId: Long) {

    private val generator = IdGenerator(workerId, datacenterId)

    fun next(): Long = generator.nextId()
}
