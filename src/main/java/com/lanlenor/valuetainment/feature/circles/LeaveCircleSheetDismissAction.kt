/*
 * Dismiss callback for the leave-circle sheet; it hides the sheet by setting the shared visibility
 * state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class LeaveCircleSheetDismissAction(
    private val showLeaveBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showLeaveBottomSheet.value = false
    }
}
