/*
 * Forwards the dto it receives to the view model's toggleSavingMedia, unlike the expand actions,
 * which ignore theirs.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

internal class ToggleSavingMediaAction(
    private val viewModel: PublicQnAsViewModel,
) : (PublicQnADto) -> Unit {
    override fun invoke(publicQnA: PublicQnADto) {
        viewModel.toggleSavingMedia(publicQnA)
    }
}
