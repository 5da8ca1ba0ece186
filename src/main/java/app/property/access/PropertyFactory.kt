/*
 * Returns PropertyAccessorImpl() on each call, typed for any receiver and values of T.
 */
package app.property.access

object PropertyFactory {
    fun <T> create(): PropertyAccessor<Any, T> = PropertyAccessorImpl()
}
