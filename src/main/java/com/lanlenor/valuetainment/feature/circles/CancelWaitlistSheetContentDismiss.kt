/*
 * Serves as a no-argument callback that closes a sheet by setting the shared Boolean state it
 * holds to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class CancelWaitlistSheetContentDismiss(
    private val showCancelWaitlistConfirmationSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCancelWaitlistConfirmationSheet.value =
            false
    }
}
