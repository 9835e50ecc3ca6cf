package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as PlayPauseRecordedAudioReference; renaming playPauseRecordedAudio requires
 * updating both.
 */
internal class PlayPauseRecordedAudioReferenceTwo(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    CirclesViewModel::class.java,
    "playPauseRecordedAudio",
    "playPauseRecordedAudio()V",
    0
), () -> Unit {
    override fun invoke() = (this.receiver as CirclesViewModel).playPauseRecordedAudio()
}
