/*
 * Logs the recording state held in the captured UI state under a debug tag each time it is
 * invoked.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract

import timber.log.Timber

private class RecordingStateLogger(
    private val state: ExpertChatContract.UiState
) : () -> Unit {
    override fun invoke() {
        // The cast requires a Details state; any other UiState throws here.
        Timber.tag("SendAudioRecordingDebug")
            .d("RecordingState ${(state as ExpertChatContract.UiState.Details).recordingState}")
    }
}
