/*
 * Sets the shared fromCYOC flag to true, and nothing here ever resets it.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class SetFromCreateYourOwnCircle(
    private val fromCYOC: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        fromCYOC.value = true
    }
}
