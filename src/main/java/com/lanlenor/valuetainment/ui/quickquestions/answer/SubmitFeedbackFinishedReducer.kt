package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Clears isLoading only; quickQuestion and all other fields stay unchanged.
 */
internal object SubmitFeedbackFinishedReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    override fun invoke(context: SimpleContext<AnswerQuickQuestionContract.UiState>) =
        context.state.copy(isLoading = false)
}
