/*
 * Wraps a plain function as a LiveData Observer and forwards every value to it.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * count as the same observer.
 */
internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function1<Any?, Unit> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
