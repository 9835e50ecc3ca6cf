/*
 * Passes a seek progress to the view model's currently playing audio; the message state argument
 * is not used.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class RewindAudioOnSeek(
    private val circlesViewModel: CirclesViewModel,
) : (MessageItemState, Float) -> Unit {
    override fun invoke(state: MessageItemState, progress: Float) {
        circlesViewModel.rewindCurrentlyPlayingAudio(progress)
    }
}
