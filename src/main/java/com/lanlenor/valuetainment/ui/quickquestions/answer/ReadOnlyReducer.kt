package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * A reducer to set the UiState to read-only mode.
 */
object ReadOnlyReducer :
        (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    // Read-only: neither sending nor saving a draft is possible
    override fun invoke(p1: SimpleContext<AnswerQuickQuestionContract.UiState>) =
        p1.state.copy(isEnabledSend = false, isEnabledDraft = false)
}
