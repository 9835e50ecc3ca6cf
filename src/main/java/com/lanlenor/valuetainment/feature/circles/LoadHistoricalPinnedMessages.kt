/*
 * Loads historical pinned messages through a view model callback and opens the all-pins screen
 * with them.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class LoadHistoricalPinnedMessages(
    private val circlesViewModel: CirclesViewModel,
    private val allHistoricalPinnedMessages: MutableState<List<MessageItemState>>,
    private val showAllPinsScreen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        circlesViewModel.getAllHistoricalPinnedMessages {
            // The list is stored before the flag so the screen has its data when it appears.
            allHistoricalPinnedMessages.value = it
            showAllPinsScreen.value = true
        }
    }
}
