package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * A reducer to handle the start of the attachment loading reducer.
 */
object FetchAttachmentStartReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    // Update the UiState when attachment loading begins
    override fun invoke(p1: SimpleContext<AnswerQuickQuestionContract.UiState>): AnswerQuickQuestionContract.UiState {
        // Only raises the loading flag. It is lowered by AttachmentLoadedReducer or
        // AttachmentLoadingDoneReducer.
        return p1.state.copy(
            isLoading = true
        )
    }
}
