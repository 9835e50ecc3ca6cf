/*
 * Callback that hides the cancel-question sheet by setting its shared visibility state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

class CancelQuestionSheetDismiss(
    private val showCancelQuestionSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { showCancelQuestionSheet.value = false }
}
