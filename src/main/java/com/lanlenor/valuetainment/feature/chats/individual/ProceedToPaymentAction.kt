package com.lanlenor.valuetainment.feature.chats.individual

/**
 * Reports the proceed-to-payment tap to the view model.
 */
private class ProceedToPaymentAction(
    private val activity: IndividualChatActivity,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.proceedToPaymentTappedEvent()
    }
}
