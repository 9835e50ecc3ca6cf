/*
 * Caches a loaded local audio under its id in the view model, then marks the audio of each UI
 * message with that id as downloaded.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.audioContent
import com.lanlenor.valuetainment.feature.circles.chat.states.replyAudioContent
import com.lanlenor.valuetainment.voice.LocalAudio

private class LoadedLocalAudioUpdate(
    private val viewModel: CirclesViewModel,
    private val audioId: String,
    private val localAudio: LocalAudio,
) {
    fun run() {
        viewModel.localAudios[audioId] = localAudio
        viewModel.uiMessages
            .filter { it.id == audioId }
            .forEach { messageItemState: MessageItemState ->
                messageItemState.audioContent()?.isDownloaded?.value = true
                messageItemState.replyAudioContent()?.isDownloaded?.value = true
            }
    }
}
