/*
 * Triggers the view model's proceedToPaymentTappedEvent, looking up the view model through the
 * activity on each call.
 */
package com.lanlenor.valuetainment.feature.chats.individual

internal class ProceedToPaymentAction(
    private val activity: IndividualChatActivity,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.proceedToPaymentTappedEvent()
    }
}
