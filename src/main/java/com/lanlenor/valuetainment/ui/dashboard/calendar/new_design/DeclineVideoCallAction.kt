package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus

/**
 * Runs once the user confirms the reject dialog, and sends the DECLINED status for this call.
 */
class DeclineVideoCallAction(
    private val fragment: CalendarListFragment,
    private val callEntity: ScheduledCallsEntity
) : () -> Unit {

    override operator fun invoke() {
        fragment.viewModel.confirmVideoCall(
            callEntity.id,
            VideoCallStatus.DECLINED.status
        )
    }
}
