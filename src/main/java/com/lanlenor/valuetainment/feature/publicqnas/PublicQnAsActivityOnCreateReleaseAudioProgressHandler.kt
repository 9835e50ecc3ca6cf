/*
 * Parameterless callback that tells the view model to release the audio progress.
 */
package com.lanlenor.valuetainment.feature.publicqnas

class PublicQnAsActivityOnCreateReleaseAudioProgressHandler(
    private val viewModel: PublicQnAsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.releaseAudioProgress()
    }
}
