package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper<T> (private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same lambda count as
     * one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)
}
