/*
 * Passes the selected playback progress to rewindCurrentlyPlayingAudio on the receiver, which must
 * be a CirclesViewModel.
 */
package com.lanlenor.valuetainment.feature.circles


internal class RewindPlaybackReference(private val receiver: Any?) : (Float) -> Unit {
    override fun invoke(selectedPlaybackProgress: Float) = (this.receiver as CirclesViewModel).rewindCurrentlyPlayingAudio(selectedPlaybackProgress)
}
