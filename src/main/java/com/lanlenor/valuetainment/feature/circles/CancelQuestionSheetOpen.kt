/*
 * Holds a shared Boolean state and, when called as a no-argument callback, sets it to true.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class CancelQuestionSheetOpen(
    private val showCancelQuestionSheetDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCancelQuestionSheetDelegate.value = true
    }
}
