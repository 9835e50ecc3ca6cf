/*
 * Marks the held question answered and clears loading in one new state copy.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object SubmitFeedbackQuestionReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    override fun invoke(context: SimpleContext<AnswerQuickQuestionContract.UiState>) = context.state.copy(
        quickQuestion = context.state.quickQuestion?.copy(isAnswered = true),
        isLoading = false
    )
}
