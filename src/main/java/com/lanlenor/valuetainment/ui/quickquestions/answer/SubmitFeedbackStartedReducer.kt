/*
 * Sets loading to true; SubmitFeedbackFinishedReducer and SubmitFeedbackQuestionReducer set it
 * back to false.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object SubmitFeedbackStartedReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    override fun invoke(context: SimpleContext<AnswerQuickQuestionContract.UiState>) =
        context.state.copy(isLoading = true)
}
