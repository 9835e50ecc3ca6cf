/*
 * Holds the one-off effects of the video call screen; Finish ends it, with an optional scheduled
 * call.
 */
package com.lanlenor.valuetainment.ui.videocall

import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity

sealed class VideoCallSideEffects {
    data class Finish(
        val askForFeedback: Boolean,
        val scheduledCallsEntity: ScheduledCallsEntity? = null
    ) : VideoCallSideEffects()
}
