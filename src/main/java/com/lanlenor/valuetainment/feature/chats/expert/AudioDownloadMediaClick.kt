/*
 * Wraps one message so its media action can be run later, delegating straight to the model's
 * mediaActionClick.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState

internal class AudioDownloadMediaClick(
    private val model: ExpertChatViewModel,
    private val message: ExpertMessageState
) {
    suspend operator fun invoke() = model.mediaActionClick(message)
}
