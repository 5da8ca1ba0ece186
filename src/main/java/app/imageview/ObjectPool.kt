/*
 * Keeps up to maxSize released instances in a fixed array used as a stack. acquire hands back the
 * most recently released item.
 */
package app.imageview

open class ObjectPool<T: Any>(maxSize: Int) {

    private var size = 0
    private val items: Array<Any?>

    init {
        // A non-positive size fails at construction with IllegalArgumentException.
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    /**
     * Returns null when the pool is empty. It clears the vacated slot so the pool no longer holds
     * that object.
     */
    open fun acquire(): T? {
        @Suppress("UNCHECKED_CAST")
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val result = items[lastPooledIndex]
            items[lastPooledIndex] = null
            --size
            result
        } else {
            null
        } as T?
    }

    /**
     * Releasing an instance that is already pooled (by identity) throws IllegalStateException.
     * When the pool is full it returns false and does not keep the instance.
     */
    open fun release(instance: T) : Boolean {
        check(!contains(instance)) { "Already in the pool!" }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }

    /**
     * Scans only the filled slots, so the cost grows with the current size.
     */
    private operator fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
