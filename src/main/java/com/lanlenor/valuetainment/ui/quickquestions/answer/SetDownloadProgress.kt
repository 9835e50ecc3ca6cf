/*
 * Stores download progress and the downloading flag in the answer screen state through one Orbit
 * reduce, so both update together.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>.setDownloadProgress(
    progress: Int, isDownloading: Boolean
) = reduce {
    state.copy(downloadedProgress = progress, isDownloading = isDownloading)
}
