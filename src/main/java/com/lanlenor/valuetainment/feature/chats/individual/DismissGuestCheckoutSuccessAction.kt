/*
 * Sends a no-argument call to dismissedGuestCheckoutSuccessScreenEvent, reading the view model
 * from the activity at call time.
 */
package com.lanlenor.valuetainment.feature.chats.individual

internal class DismissGuestCheckoutSuccessAction(
    private val activity: IndividualChatActivity,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.dismissedGuestCheckoutSuccessScreenEvent()
    }
}
