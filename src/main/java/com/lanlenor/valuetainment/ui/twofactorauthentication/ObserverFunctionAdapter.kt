/*
 * Wraps a plain function as a LiveData Observer that passes each new value straight to it.
 * Equality and hash code follow the wrapped function, so any observing adapter around the same
 * function compares equal.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import androidx.lifecycle.Observer

private class ObserverFunctionAdapter(
    @Suppress("PropertyName") val function: kotlin.jvm.functions.Function1<Any?, Unit>,
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter)
            functionDelegate == other.functionDelegate
            else false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
