/*
 * An Orbit reducer that copies the UiState with both the attached flag and the attachment dialog
 * flag set to false, keeping all other fields.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract.UiState

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object RemoveFileReducer :
    (SimpleContext<UiState>) -> UiState {
    override fun invoke(context: (SimpleContext<UiState>)): UiState {
        return context.state.copy(
            isAttached = false,
            isOpenAttachmentDialog = false
        )
    }

}
