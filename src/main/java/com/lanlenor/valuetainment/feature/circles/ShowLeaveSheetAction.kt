package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

/**
 * The returned action only sets the flag to true, never back.
 */
fun createShowLeaveSheetAction(showLeaveBottomSheet: MutableState<Boolean>): () -> Unit {
    return {
        showLeaveBottomSheet.value = true
    }
}
