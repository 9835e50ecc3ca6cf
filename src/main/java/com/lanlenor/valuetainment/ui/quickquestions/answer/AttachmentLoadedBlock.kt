/*
 * Pushes a fetched attachment result to the screen, first as an AttachedFile side effect carrying
 * the media, then as a state change through AttachmentLoadedReducer that marks it attached, stops
 * loading and enables sending.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * A block to display the loaded attachment, used by Orbit in fetchQuickQuestionAttachment.
 */
class AttachmentLoadedBlock(
    private val syntax: SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>,
    private val response: ResultTransformation<MediaEntity?>
) {
    suspend fun run() {
        // response.data may be null and is passed on unchanged.
        syntax.postSideEffect(AnswerQuickQuestionContract.SideEffect.AttachedFile(response.data))
        syntax.reduce(
            AttachmentLoadedReducer(
                response = response
            )
        )
    }
}
