/*
 * Forwards a hold on an audio message's progress to the view model; the message state passed in is
 * ignored.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class HoldAudioProgress(
    private val circlesViewModel: CirclesViewModel,
) : (MessageItemState) -> Unit {
    override fun invoke(it: MessageItemState) {
        circlesViewModel.holdAudioProgress()
    }
}
