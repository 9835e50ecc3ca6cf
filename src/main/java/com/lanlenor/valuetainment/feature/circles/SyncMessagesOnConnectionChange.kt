/*
 * Chooses a sync action from the connection flag each time sync runs.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.State

class SyncMessagesOnConnectionChange(
    private val circlesViewModel: CirclesViewModel,
    private val connectionState: State<Boolean>,
) {
    suspend fun sync() {
        // False fetches new messages unless a load is already in progress; true reloads pinned
        // messages.
        if (!connectionState.value) {
            if (!circlesViewModel.isLoadingNewMessages.value) {
                circlesViewModel.getNewMessages()
            }
        } else {
            circlesViewModel.loadAllPinnedMessages(true)
        }
    }
}
