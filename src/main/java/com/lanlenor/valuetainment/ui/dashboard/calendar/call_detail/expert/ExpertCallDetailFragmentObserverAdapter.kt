/*
 * Wraps a Kotlin function as a LiveData Observer and exposes it through FunctionAdapter. Equality
 * and hashing follow the wrapped function rather than the wrapper instance.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// ~~ LiveData ~~
internal class ExpertCallDetailFragmentObserverAdapter<T : Any?> (
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) = function.invoke(value)
    override fun equals(other: Any?): Boolean {
        // Any other object that is not both an Observer and a FunctionAdapter is never equal.
        val adapter = if (other is Observer<*> && other is FunctionAdapter) other else return false
        return getFunctionDelegate() == adapter.getFunctionDelegate()
    }
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
