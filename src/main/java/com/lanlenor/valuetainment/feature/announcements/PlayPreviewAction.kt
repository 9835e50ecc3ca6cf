/*
 * Captures one announcement and a preview callback, so invoking it with no arguments plays that
 * announcement's preview.
 */
package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class PlayPreviewAction(
    private val playPReview: (MessageItemState) -> Unit,
    private val announcement: MessageItemState
) : () -> Unit {

    override fun invoke() = playPReview.invoke(announcement)
}
