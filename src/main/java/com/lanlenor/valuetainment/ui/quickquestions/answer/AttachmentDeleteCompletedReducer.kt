/*
 * Reducer giving the same state change as AttachmentClearedReducer: isAttached and isLoading both
 * become false, while mediaEntity and isEnabledSend are left as they were.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object AttachmentDeleteCompletedReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    override fun invoke(context: SimpleContext<AnswerQuickQuestionContract.UiState>): AnswerQuickQuestionContract.UiState {
        return context.state.copy(
            isAttached = false,
            isLoading = false,
        )
    }
}
