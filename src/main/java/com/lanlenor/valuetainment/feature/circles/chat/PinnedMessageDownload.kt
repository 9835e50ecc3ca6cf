/*
 * At each call, hands the pinned message matching the current expanded id to an optional download
 * callback.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class PinnedMessageDownload(
    private val pinnedMessages: List<MessageItemState>,
    private val onDownload: ((MessageItemState) -> Unit)?,
    private val expandedMessageIdState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // No match returns early, so the callback never receives null.
        val message =
            pinnedMessages.firstOrNull { it.id == expandedMessageIdState.value } ?: return
        onDownload?.invoke(message)
    }
}
