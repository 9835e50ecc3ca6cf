/*
 * Binds one announcement to the video-click callback, so a no-argument click invokes that callback
 * with the announcement.
 */
package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class VideoClickAction(
    private val onVideoClicked: (MessageItemState) -> Unit,
    private val announcement: MessageItemState
) : () -> Unit {

    override fun invoke() = onVideoClicked.invoke(announcement)
}
