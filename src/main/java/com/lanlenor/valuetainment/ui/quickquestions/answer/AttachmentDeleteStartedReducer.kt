/*
 * Reducer that sets isLoading and nothing else, and both AttachmentDeleteFinishedReducer and
 * AttachmentDeleteCompletedReducer switch it back off.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object AttachmentDeleteStartedReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    override fun invoke(context: SimpleContext<AnswerQuickQuestionContract.UiState>): AnswerQuickQuestionContract.UiState {
        return context.state.copy(isLoading = true)
    }
}
