/*
 * Wraps a one-argument function as a LiveData Observer that passes each value to it. Equality and
 * hash come from the wrapped function, so two wrappers of one function compare equal.
 */
package com.syveza.app.mvp.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()
        return other is Observer<*> && other is FunctionAdapter && thisFunction == other.functionDelegate
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
