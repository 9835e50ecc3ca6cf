/*
 * Adapts a plain function into a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers of one function compare equal.
 */
package com.lanlenor.valuetainment.ui.dashboard.home

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches only objects that are both an Observer and a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
        else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
