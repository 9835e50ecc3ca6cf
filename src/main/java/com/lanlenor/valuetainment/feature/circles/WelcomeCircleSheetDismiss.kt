/*
 * Serves as a no-argument callback that hides the welcome sheet by setting the shared state to
 * false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class WelcomeCircleSheetDismiss(
    private val showWelcomeCircleSheetDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showWelcomeCircleSheetDelegate.value = false
    }
}
