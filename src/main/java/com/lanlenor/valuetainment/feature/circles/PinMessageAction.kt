/*
 * Forwards a pin request to the view model with only the message's id and the chosen PinDuration;
 * the rest of the message is unused.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.data.circles.model.PinDuration
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class PinMessageAction(
    private val circlesViewModel: CirclesViewModel
) : (MessageItemState, PinDuration) -> Unit {
    override fun invoke(
        pinMessage: MessageItemState,
        duration: PinDuration
    ) {
        circlesViewModel.pinMessage(pinMessage.id, duration)
    }
}
