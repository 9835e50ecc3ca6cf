package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * A Reducer to update the state with the loaded attachment.
 */
class AttachmentLoadedReducer(
    private val response: ResultTransformation<MediaEntity?>,
) : (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    // Update the UiState with the loaded attachment details
    override fun invoke(p1: SimpleContext<AnswerQuickQuestionContract.UiState>): AnswerQuickQuestionContract.UiState {
        // Send is enabled for any loaded attachment, whatever the text. The attachment is taken
        // from response.data without checking response.success.
        return p1.state.copy(
            isAttached = true,
            isLoading = false,
            isEnabledSend = true,
            mediaEntity = response.data
        )
    }
}
