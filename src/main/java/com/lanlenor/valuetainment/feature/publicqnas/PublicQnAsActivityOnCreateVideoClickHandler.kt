/*
 * Callback that forwards the tapped Q&A item unchanged to the activity view model's videoClick.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

class PublicQnAsActivityOnCreateVideoClickHandler(
    private val activity: PublicQnAsActivity
) : (PublicQnADto) -> Unit {
    override fun invoke(it: PublicQnADto) {
        activity.viewModel.videoClick(it)
    }
}
