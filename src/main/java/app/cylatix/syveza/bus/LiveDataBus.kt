/*
 * Every caller asking for a key gets the same MutableLiveData, created under a lock.
 */
package app.cylatix.syveza.bus

import androidx.lifecycle.MutableLiveData

/** App-wide event channels: one MutableLiveData a key, made on first use. */
object LiveDataBus {
    private val channels = HashMap<String, MutableLiveData<Any?>>()

    @JvmStatic
    fun with(key: String): MutableLiveData<Any> = with<Any>(key, null)

    @JvmStatic
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>? = null): MutableLiveData<T> =
        channels.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
}
