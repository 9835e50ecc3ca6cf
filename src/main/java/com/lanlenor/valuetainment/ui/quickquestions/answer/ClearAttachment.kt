/*
 * Orbit intent step that applies AttachmentClearedReducer to the current state and posts no side
 * effect.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>.clearAttachment() {
    reduce {
        AttachmentClearedReducer(this)
    }
}
