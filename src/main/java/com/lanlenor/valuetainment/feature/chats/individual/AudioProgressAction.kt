/*
 * Passes each Float progress value unchanged to the view model's updateAudioProgress, as a
 * function value.
 */
package com.lanlenor.valuetainment.feature.chats.individual

private class AudioProgressAction(
    private val viewModel: IndividualChatViewModel,
) : (Float) -> Unit {

    override fun invoke(progress: Float) {
        viewModel.updateAudioProgress(progress)
    }
}
