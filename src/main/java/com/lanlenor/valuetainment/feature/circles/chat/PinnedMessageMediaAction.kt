package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class PinnedMessageMediaAction(
    private val pinnedMessages: List<MessageItemState>,
    private val onMessageMediaAction: ((MessageItemState?) -> Unit)?,
    private val expandedMessageIdState: MutableState<String?>
) : () -> Unit {
    /**
     * Reads the expanded id when invoked, not when constructed. Does nothing when no callback is
     * set.
     */
    override fun invoke() {
        // The callback also gets null when no pinned message matches the expanded id.
        val message = pinnedMessages.firstOrNull { it.id == expandedMessageIdState.value }
        onMessageMediaAction?.invoke(message)
    }
}
