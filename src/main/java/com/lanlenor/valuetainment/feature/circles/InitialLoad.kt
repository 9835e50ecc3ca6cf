package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

/**
 * Effect that, once initialized, gets the new messages, establishes the connection
 * and loads all pinned messages
 */
suspend fun loadOnInitialization(
    circlesViewModel: CirclesViewModel,
    initialized: MutableState<Boolean>
) {
    // Nothing runs until initialized is true; then messages, connection and pinned messages load
    // in this order.
    if (initialized.value) {
        circlesViewModel.getNewMessages()
        circlesViewModel.establishConnection()
        circlesViewModel.loadAllPinnedMessages(true)
    }
}
