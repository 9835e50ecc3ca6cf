/*
 * Exposes the view model's releaseCurrentPlayingAudio as a no-argument function value.
 */
package com.lanlenor.valuetainment.feature.chats.individual

private class ReleaseCurrentAudioAction(
    private val viewModel: IndividualChatViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.releaseCurrentPlayingAudio()
    }
}
