/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each value on to it.
 */
package app.cylatix.syveza.chatroom

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T): Unit = function(t)
    /**
     * Two wrappers count as equal when they hold an equal lambda, and hashCode follows the lambda,
     * so separate wrappers of one lambda match.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = function.hashCode()
}
