/*
 * A no-argument callback that sends the AddPayment intent to the given dispatcher on every call.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

internal class AddPaymentAction(
    private val eventDispatcher: (AskQuickQuestionContract.Intent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        eventDispatcher(AskQuickQuestionContract.Intent.AddPayment)
    }
}
