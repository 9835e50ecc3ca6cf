/*
 * No-argument callback that closes the paid-circle delete confirmation by setting its shared
 * visibility state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

class HideDeletePaidCircleConfirmationAction(private val showDeletePaidCircleConfirmation: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showDeletePaidCircleConfirmation.value = false
    }
}
