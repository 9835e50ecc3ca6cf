package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Behaves exactly like MyAnnouncementsMessageNoOpA: the message item is discarded.
 */
internal class MyAnnouncementsMessageNoOpB : (MessageItemState) -> Unit {
        override fun invoke(p1: MessageItemState) = Unit
    }
