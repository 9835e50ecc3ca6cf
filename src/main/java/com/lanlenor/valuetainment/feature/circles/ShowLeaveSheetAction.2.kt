package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class ShowLeaveSheetAction(val showLeaveBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only ever sets true, so repeated calls leave the same state.
        showLeaveBottomSheet.value = true
    }
}
