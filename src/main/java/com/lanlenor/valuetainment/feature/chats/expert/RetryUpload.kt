/*
 * Finds a failed or pending upload by id in the Details state and asks the UI to show the retry
 * sheet for it.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun SimpleSyntax<ExpertChatContract.UiState, ExpertChatContract.SideEffect>.retryUpload(
    uploadId: Long
) {
    val currentState = state as? ExpertChatContract.UiState.Details ?: return
    // Returns without a side effect when the state is not Details or when no upload matches the
    // id.
    val upload = currentState.uploads
        .find { it.mediaUpload.id == uploadId }
        ?.mediaUpload ?: return
    postSideEffect(ExpertChatContract.SideEffect.ShowRetryUploadSheet(upload))
}
