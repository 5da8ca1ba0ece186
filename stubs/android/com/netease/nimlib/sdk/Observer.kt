// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): a listener the services call with each event.
// It only takes events in, so it is declared contravariant: an observer of List<X> also observes MutableList<X>.
package com.netease.nimlib.sdk

/**
 * Unlike the SDK's Observer, which extends java.io.Serializable, this one is not serializable.
 */
fun interface Observer<in T> {
    fun onEvent(t: T)
}
