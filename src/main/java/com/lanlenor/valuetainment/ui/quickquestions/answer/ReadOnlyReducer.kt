package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * A reducer to set the UiState to read-only mode.
 */
object ReadOnlyReducer :
        (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    // Update the UiState to indicate that the UI is in read-only mode
    override fun invoke(p1: SimpleContext<AnswerQuickQuestionContract.UiState>) =
        p1.state.copy(isReadOnly = true)
}
