/*
 * Calls playPauseRecordedAudio on the receiver, which must be a CirclesViewModel.
 */
package com.lanlenor.valuetainment.feature.circles


internal class PauseRecordedAudioReference(private val receiver: Any?) : () -> Unit {
    override fun invoke() = (this.receiver as CirclesViewModel).playPauseRecordedAudio()
}
