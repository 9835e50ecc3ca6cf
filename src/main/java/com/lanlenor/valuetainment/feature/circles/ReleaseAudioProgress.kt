/*
 * Forwards the release of a held audio progress control to the view model, ignoring which message
 * it came from.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class ReleaseAudioProgress(
    private val circlesViewModel: CirclesViewModel,
) : (MessageItemState) -> Unit {
    override fun invoke(it: MessageItemState) {
        circlesViewModel.releaseAudioProgress()
    }
}
