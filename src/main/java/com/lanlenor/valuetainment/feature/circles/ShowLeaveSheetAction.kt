/*
 * Provides the same action as a lambda and as a function class. Each sets the leave bottom sheet
 * flag to true, and neither sets it back.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

fun createShowLeaveSheetAction(showLeaveBottomSheet: MutableState<Boolean>): () -> Unit {
    return {
        showLeaveBottomSheet.value = true
    }
}

internal class ShowLeaveSheetAction(val showLeaveBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showLeaveBottomSheet.value = true
    }
}
