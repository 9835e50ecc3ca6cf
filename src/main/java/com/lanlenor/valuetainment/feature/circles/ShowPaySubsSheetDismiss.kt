/*
 * Callback that hides the pay-subscription confirmation sheet by setting its shared visibility
 * state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

class ShowPaySubsSheetDismiss(
    private val showPaySubsConfirmationSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { showPaySubsConfirmationSheet.value = false }
}
