package com.lanlenor.valuetainment.feature.circles.chat

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * No-op onReactMessage handler; the message and string are ignored.
 */
internal object NoOpProgressPreviewReaction: Function2<MessageItemState, String, Unit> {
    override operator fun invoke(
        p1: MessageItemState,
        p2: String,
    ) {
    }
}
