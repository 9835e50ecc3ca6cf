/*
 * Logs audio player exceptions at debug level; invoke is an extension on the audio collector and
 * does not use that receiver.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.voice.LocalAudio
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class PlaybackErrorHandler() {
    operator fun FlowCollector<LocalAudio?>.invoke(e: Throwable) {
        Timber.tag("AudioDebug").d("Audio player exception $e")
    }
}
