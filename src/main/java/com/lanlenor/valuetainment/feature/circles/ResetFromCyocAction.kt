/*
 * Action that clears the fromCyoc flag by setting its Compose state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class ResetFromCyocAction(
    private val fromCyoc: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        fromCyoc.value = false
    }
}
