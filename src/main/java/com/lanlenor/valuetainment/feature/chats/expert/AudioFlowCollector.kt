/*
 * Feeds each emitted LocalAudio into the view model's playback manager and starts watching
 * playback events.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.voice.LocalAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class AudioFlowCollector(
    private val model: ExpertChatViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<LocalAudio> {
    override suspend fun emit(value: LocalAudio) {
        model.playbackManager.setAudio(value)
        // A new coroutine is launched for each emitted audio, so emit returns without waiting on
        // it.
        scope.launch { model.observePlaybackEvents() }
    }
}
