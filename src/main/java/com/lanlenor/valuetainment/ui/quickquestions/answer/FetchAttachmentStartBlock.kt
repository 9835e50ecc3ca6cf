package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * A block to handle the loading of the attachment, used by Orbit.
 */
class FetchAttachmentStartBlock(
    private val syntax: SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>,
) {
    /**
     * isAttachmentLoading stays true until AttachmentLoadedBlock or AttachmentLoadingDoneBlock
     * runs.
     */
    suspend fun run() {
        syntax.reduce(
            FetchAttachmentStartReducer
        )
    }
}
