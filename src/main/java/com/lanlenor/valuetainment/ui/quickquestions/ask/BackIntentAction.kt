/*
 * Function object that, when called, dispatches the Back intent through the supplied dispatcher.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

internal class BackIntentAction(
    private val eventDispatcher: (AskQuickQuestionContract.Intent) -> Unit
) : Function0<Unit> {
    override fun invoke() = eventDispatcher(AskQuickQuestionContract.Intent.Back)
}
