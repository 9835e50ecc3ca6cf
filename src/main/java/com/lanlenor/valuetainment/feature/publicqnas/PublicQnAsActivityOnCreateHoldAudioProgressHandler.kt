/*
 * Parameterless callback that tells the view model to hold the audio progress.
 */
package com.lanlenor.valuetainment.feature.publicqnas

class PublicQnAsActivityOnCreateHoldAudioProgressHandler(
    private val viewModel: PublicQnAsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.holdAudioProgress()
    }
}
