/*
 * Declares an indexed get operator, used as getter[thisRef, property], yielding a value of type V.
 */
package app.property.access

import kotlin.reflect.KProperty

interface PropertyGetter<T, V> {
    operator fun get(thisRef: T, property: KProperty<*>): V
}
