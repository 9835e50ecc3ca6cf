package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Behaves exactly like MyAnnouncementsCancelUploadNoOp: the message item is discarded.
 */
internal class MyAnnouncementsPlayPreviewNoOp : (MessageItemState) -> Unit {
        override fun invoke(p1: MessageItemState) = Unit
    }
