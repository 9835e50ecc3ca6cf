/*
 * Returns a callback that hides the leave bottom sheet by setting its shared flag to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal fun DismissLeaveSheetAction(
    showLeaveBottomSheet: MutableState<Boolean>
): () -> Unit = {
    showLeaveBottomSheet.value = false
}
