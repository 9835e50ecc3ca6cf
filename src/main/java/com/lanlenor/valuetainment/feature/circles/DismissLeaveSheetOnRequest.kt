/*
 * Returns a callback that clears the leave-sheet flag; LeaveCircleSheetContent passes it as the
 * sheet's close request.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal fun DismissLeaveSheetOnRequest(
    showLeaveBottomSheet: MutableState<Boolean>
): () -> Unit = {
    showLeaveBottomSheet.value = false
}
