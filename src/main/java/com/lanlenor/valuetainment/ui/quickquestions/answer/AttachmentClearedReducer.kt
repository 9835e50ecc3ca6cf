/*
 * Reducer that drops the attachment flag and stops loading, while mediaEntity and isEnabledSend
 * keep whatever values they held before.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object AttachmentClearedReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    override fun invoke(context: SimpleContext<AnswerQuickQuestionContract.UiState>): AnswerQuickQuestionContract.UiState {
        return context.state.copy(
            isAttached = false,
            isLoading = false,
        )
    }
}
