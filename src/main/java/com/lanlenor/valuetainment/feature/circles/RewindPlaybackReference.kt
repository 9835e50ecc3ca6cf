package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches the single Float; descriptor (F)V means a primitive float returning void.
 */
internal class RewindPlaybackReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    CirclesViewModel::class.java,
    "rewindCurrentlyPlayingAudio",
    "rewindCurrentlyPlayingAudio(F)V",
    0
), (Float) -> Unit {
    override fun invoke(selectedPlaybackProgress: Float) = (this.receiver as CirclesViewModel).rewindCurrentlyPlayingAudio(selectedPlaybackProgress)
}
