/*
 * Exposes the view model's holdCurrentPlayingAudio as a no-argument function value.
 */
package com.lanlenor.valuetainment.feature.chats.individual

private class HoldCurrentAudioAction(
    private val viewModel: IndividualChatViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.holdCurrentPlayingAudio()
    }
}
