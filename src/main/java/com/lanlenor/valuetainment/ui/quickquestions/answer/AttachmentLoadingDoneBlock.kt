package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * A block to handle the end of the attachment loading block, used by Orbit.
 */
class AttachmentLoadingDoneBlock(
    private val syntax: SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>,
) {
    suspend fun run() {
        // Ends loading without setting an attachment or posting a side effect.
        syntax.reduce(AttachmentLoadingDoneReducer)
    }
}
