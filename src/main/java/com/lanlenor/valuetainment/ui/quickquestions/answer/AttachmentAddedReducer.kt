/*
 * Reducer built with an attachment result. It marks the answer as attached, stops loading, enables
 * sending and copies the result's media into state.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class AttachmentAddedReducer(
    private val response: ResultTransformation<MediaEntity?>,
) : (SimpleContext<AnswerQuickQuestionContract.UiState>) -> AnswerQuickQuestionContract.UiState {
    override fun invoke(context: SimpleContext<AnswerQuickQuestionContract.UiState>): AnswerQuickQuestionContract.UiState {
        // response.data is nullable, so mediaEntity may be stored as null while the three flags
        // are still set.
        return context.state.copy(
            isAttached = true,
            isLoading = false,
            isEnabledSend = true,
            mediaEntity = response.data,
        )
    }
}
