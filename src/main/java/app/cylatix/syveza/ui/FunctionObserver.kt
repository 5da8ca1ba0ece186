/*
 * Adapts a Kotlin function into a lifecycle Observer, forwarding each received value to that
 * function.
 */
package app.cylatix.syveza.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为观察者
 * */
class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate() =
        function

    /**
     * Equality follows the wrapped function, so two wrappers around the same function are equal
     * and hash alike; observers that are not FunctionAdapters are never equal.
     */
    final override fun equals(other: Any?) =
        if (other !is Observer<*>) false
        else if (other !is FunctionAdapter) false
        else getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
