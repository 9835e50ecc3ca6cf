/*
 * Unpins a message in the UI through the view model; unlike UnpinAndReloadAction, it does not
 * reload the historical pinned list.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class UnpinMessageFromUIAction(
    private val circlesViewModel: CirclesViewModel
) : (MessageItemState) -> Unit {
    override fun invoke(unPinMessage: MessageItemState) {
        circlesViewModel.unpinMessageFromUI(unPinMessage)
    }
}
