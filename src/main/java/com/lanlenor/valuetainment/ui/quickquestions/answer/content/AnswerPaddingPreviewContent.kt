/*
 * Draws AnswerPaddingContent from a default UiState with a dispatcher that drops every event, so
 * it previews only the layout.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer.content

import androidx.compose.runtime.Composable
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract

internal val AnswerPaddingPreviewContent: @Composable (() -> Unit) = {
    AnswerPaddingContent(
        uiState = AnswerQuickQuestionContract.UiState(), eventDispatcher = {})
}
