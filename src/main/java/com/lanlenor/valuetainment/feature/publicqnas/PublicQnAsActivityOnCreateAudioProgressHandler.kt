/*
 * Function object that forwards audio progress changes from the screen to the activity's view
 * model.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

class PublicQnAsActivityOnCreateAudioProgressHandler(
    private val activity: PublicQnAsActivity
) : (PublicQnADto, Float) -> Unit {

    override fun invoke(item: PublicQnADto, progress: Float) {
        // The item argument is ignored; only the progress value is passed on.
        activity.viewModel.updateAudioProgress(progress)
    }
}
