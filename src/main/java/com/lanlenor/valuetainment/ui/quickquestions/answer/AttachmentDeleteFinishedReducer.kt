/*
 * Reducer that only clears isLoading and leaves isAttached and the media untouched, unlike
 * AttachmentDeleteCompletedReducer, which also drops the attachment flag.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object AttachmentDeleteFinishedReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    override fun invoke(context: SimpleContext<AnswerQuickQuestionContract.UiState>): AnswerQuickQuestionContract.UiState {
        return context.state.copy(isLoading = false)
    }
}
