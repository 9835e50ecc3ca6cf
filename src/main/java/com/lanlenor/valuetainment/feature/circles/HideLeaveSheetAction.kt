/*
 * No-argument callback that closes the leave sheet by setting its shared visibility state to
 * false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class HideLeaveSheetAction(
    private val showLeaveBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showLeaveBottomSheet.value = false
    }
}
