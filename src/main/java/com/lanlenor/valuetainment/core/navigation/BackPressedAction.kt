/*
 * Wraps a back-press callback so invoking this object simply runs it.
 */
package com.lanlenor.valuetainment.core.navigation

internal class BackPressedAction(private val backPressed: () -> Unit) : () -> Unit{
    override fun invoke() {
        backPressed()
    }

}
