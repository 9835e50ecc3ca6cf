/*
 * Sends an "accept" response for the pending reschedule of one scheduled call, wrapped as a
 * no-argument callback so a confirmation dialog can run it later.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity

internal class AcceptRescheduleConfirmation(
    private val fragment: HomeExpertFragment,
    private val localUser: UserEntity,
    private val callEntity: ScheduledCallsEntity
) : () -> Unit {
    override fun invoke() {
        // A missing role or rescheduling id is sent as an empty string instead of skipping the
        // request.
        fragment.homeExpertViewModel.responseCallRescheduling(
            localUser.role ?: "",
            callEntity.id,
            callEntity.reschedulingDetails?.id ?: "",
            "accept"
        )
    }
}
