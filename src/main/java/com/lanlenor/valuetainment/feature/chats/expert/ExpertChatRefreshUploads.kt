/*
 * Reloads the upload items for an open chat, passes them with the chat entity to
 * refreshShowMakePublicState, then stores the list in the Details state.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun ExpertChatViewModel.refreshUploadsList(
    syntax: SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>,
) {
    // Any other state leaves everything untouched.
    val details = syntax.state as? ExpertChatContract.UiState.Details ?: return

    val uploadsList = getUploadItemsList()
    refreshShowMakePublicState(details.chatEntity, uploadsList)

    syntax.reduce { details.copy(uploads = uploadsList) }
}
