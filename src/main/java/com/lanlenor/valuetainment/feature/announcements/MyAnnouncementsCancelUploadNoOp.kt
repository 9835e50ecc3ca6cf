/*
 * Accepts a message item as a cancel-upload callback, ignores it and returns Unit.
 */
package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class MyAnnouncementsCancelUploadNoOp : (MessageItemState) -> Unit {
        override fun invoke(p1: MessageItemState) = Unit
    }
