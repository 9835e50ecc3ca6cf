/*
 * Action that sends whatever the text state holds to the navigation callback.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.runtime.MutableState

private class GuestCheckoutQuestionNavigateAction(
    private val navigateToInputScreen: (String) -> Unit,
    private val text: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The value is read when the action runs, so the latest edit is passed.
        navigateToInputScreen(text.value)
    }
}
