package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlayPauseRecordedAudioReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    CirclesViewModel::class.java,
    "playPauseRecordedAudio",
    "playPauseRecordedAudio()V",
    0
), () -> Unit {
    /**
     * The receiver is cast on every call, so a wrong receiver fails only when invoked.
     */
    override fun invoke() = (this.receiver as CirclesViewModel).playPauseRecordedAudio()
}
