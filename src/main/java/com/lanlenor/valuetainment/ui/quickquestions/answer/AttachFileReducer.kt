package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Opens the attachment dialog (record or choose a file); CloseAttachmentMenuReducer closes it.
 */
internal object AttachFileReducer :
    (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    override fun invoke(context: SimpleContext<AnswerQuickQuestionContract.UiState>): AnswerQuickQuestionContract.UiState {
        return context.state.copy(isOpenAttachmentDialog = true)
    }
}
