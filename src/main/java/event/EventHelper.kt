/*
 * Keeps one shared instance, reached through get(), that registers subscribers on the default bus
 * after checking isRegistered; it has no unregister, which stays with the caller.
 */
package event

import eventbus.EventBus

/**
 * Registers subscribers on the app's EventBus. A subscriber already registered (a fragment whose
 * base registers it too) is left as it is, so registering twice does not throw.
 */
class EventHelper private constructor() {

    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    companion object {
        private val instance = EventHelper()

        @JvmStatic
        fun get(): EventHelper = instance
    }
}
