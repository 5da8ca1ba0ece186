/*
 * Extends the getter with an indexed set, so values are read and written as accessor[thisRef,
 * property].
 */
package app.property.access

import kotlin.reflect.KProperty

interface PropertyAccessor<T, V> : PropertyGetter<T, V> {
    override operator fun get(thisRef: T, property: KProperty<*>): V

    operator fun set(thisRef: T, property: KProperty<*>, value: V)
}
