package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * A reducer to handle the end of the attachment loading reducer.
 */
object AttachmentLoadingDoneReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    // Update the UiState when the attachment loading is complete
    override fun invoke(p1: SimpleContext<AnswerQuickQuestionContract.UiState>): AnswerQuickQuestionContract.UiState {
        // Unlike AttachmentLoadedReducer, this leaves the attachment, its visibility and send
        // enablement untouched.
        return p1.state.copy(
            isLoading = false
        )
    }
}
