/*
 * An Orbit reducer that returns a copy of the current UiState with the attachment dialog flag
 * cleared, leaving every other field unchanged.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract.UiState

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object CloseAttachmentMenuReducer :
    (SimpleContext<UiState>) -> UiState {
    override fun invoke(context: (SimpleContext<UiState>)): UiState {
        return context.state.copy(isOpenAttachmentDialog = false)
    }

}
