/*
 * Logs a playback exception under the AudioDebug tag at debug level; nothing is rethrown or
 * emitted.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.voice.LocalAudio
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private class AudioPlaybackErrorLogger {
    suspend operator fun invoke(collector: FlowCollector<LocalAudio>, e: Throwable) {
        Timber.tag("AudioDebug").d("Audio player exception $e")
    }
}
