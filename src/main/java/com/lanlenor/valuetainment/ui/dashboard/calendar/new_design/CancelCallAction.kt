package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity

class CancelCallAction(
    private val fragment: CalendarListFragment,
    private val localUserInfo: UserEntity,
    private val callEntity: ScheduledCallsEntity
) : () -> Unit {

    override operator fun invoke() {
        // The !! throws when the user has no role, and no cancellation is then requested.
        fragment.viewModel.requestCallCancellation(
            localUserInfo.role!!,
            callEntity
        )
    }
}
