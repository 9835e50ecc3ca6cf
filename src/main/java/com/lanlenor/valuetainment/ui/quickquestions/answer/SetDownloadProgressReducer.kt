/*
 * An Orbit reducer that copies the UiState with the given download progress and downloading flag;
 * the progress is stored as passed, with no range check here.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract.UiState

import org.orbitmvi.orbit.syntax.simple.SimpleContext

class SetDownloadProgressReducer(private val progress: Int, private val isDownloading: Boolean) :
    (SimpleContext<UiState>) -> UiState {
    override fun invoke(context: (SimpleContext<UiState>)): UiState {
        return context.state.copy(
            downloadedProgress = progress,
            isDownloading = isDownloading
        )
    }

}
