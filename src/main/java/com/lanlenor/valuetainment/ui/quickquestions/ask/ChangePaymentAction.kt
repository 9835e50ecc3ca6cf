/*
 * A no-argument callback that sends the ChangePayment intent to the given dispatcher on every
 * call.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

internal class ChangePaymentAction(
    private val eventDispatcher: (AskQuickQuestionContract.Intent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        eventDispatcher(AskQuickQuestionContract.Intent.ChangePayment)
    }
}
