/*
 * Passes each emitted audio, null included, to the playback manager, then launches
 * observePlaybackEvents in the given scope so emit returns without waiting on it.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.voice.LocalAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class AudioPlaybackCollector(private val model: CirclesViewModel, private val scope: CoroutineScope) :
    FlowCollector<LocalAudio?> {
    override suspend fun emit(value: LocalAudio?) {
        model.playbackManager.setAudio(value)
        scope.launch {
            model.observePlaybackEvents()
        }
    }
}
