/*
 * Serves as a no-argument callback that hides something by setting the shared Boolean state it
 * holds to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class CancelWaitlistConfirmationDismiss(
    private val showCancelWaitlistConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCancelWaitlistConfirmationSheet.value =
            false
    }
}
