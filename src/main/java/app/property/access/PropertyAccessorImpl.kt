/*
 * Stores the value in one field shared by every thisRef and property it is used for. null counts
 * as unset, so get throws until a non-null value is set.
 */
package app.property.access

import kotlin.reflect.KProperty

/**
 * The accessor PropertyFactory.create hands out: it holds one value, which has to be set before it
 * is read.
 */
class PropertyAccessorImpl<V> : PropertyAccessor<Any, V> {
    private var value: V? = null

    override fun get(thisRef: Any, property: KProperty<*>): V =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun set(thisRef: Any, property: KProperty<*>, value: V) {
        this.value = value
    }
}
