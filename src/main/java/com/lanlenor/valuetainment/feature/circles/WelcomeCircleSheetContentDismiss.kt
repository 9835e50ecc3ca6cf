/*
 * Serves as a no-argument callback that closes the welcome sheet by setting its shared Boolean
 * state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class WelcomeCircleSheetContentDismiss(
    private val showWelcomeCircleSheetDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showWelcomeCircleSheetDelegate.value = false
    }
}
