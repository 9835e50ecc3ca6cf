package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * A reducer to update the answer text in the UiState.
 */
class UpdateAnswerTextReducer(
        private val intent: AnswerQuickQuestionContract.Intent,
        private val hasText: Boolean,
) : (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {

        // Update the UiState with the new text and content status
        override fun invoke(p1: SimpleContext<AnswerQuickQuestionContract.UiState>) =
                p1.state.copy(
                        answer = (intent as AnswerQuickQuestionContract.Intent.UpdateAnswer).text,
                        isEnabledDraft = hasText
                )
}
