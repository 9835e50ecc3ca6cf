/*
 * A no-argument callback that sends the Submit intent to the given dispatcher on every call.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

internal class SubmitAction(
    private val eventDispatcher: (AskQuickQuestionContract.Intent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        eventDispatcher(AskQuickQuestionContract.Intent.Submit)
    }
}
