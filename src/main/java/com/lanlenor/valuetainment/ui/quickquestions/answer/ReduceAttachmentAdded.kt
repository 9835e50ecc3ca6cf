/*
 * Orbit intent step that wraps an attachment result in a new AttachmentAddedReducer and applies it
 * to the current state.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>.reduceAttachmentAdded(
    response: ResultTransformation<MediaEntity?>,
) {
    reduce {
        // The reducer holds the result, so one is built for each call, and the second invocation
        // passes it the reduce context.
        AttachmentAddedReducer(response)(this)
    }
}
