package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity

class AcceptRescheduleAction(
    private val fragment: CalendarListFragment,
    private val localUserInfo: UserEntity,
    private val callEntity: ScheduledCallsEntity
) : () -> Unit {

    override operator fun invoke() {
        // A missing role or missing rescheduling details are sent as empty strings rather than
        // skipping the request.
        fragment.viewModel.responseCallRescheduling(
            localUserInfo.role.orEmpty(),
            callEntity.id,
            callEntity.reschedulingDetails?.id.orEmpty(),
            "accept"
        )
    }
}
