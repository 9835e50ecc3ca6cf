/*
 * Handles a scheduling result: true reloads the call detail and shows a success dialog, and false
 * does nothing.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

/**
 * Individual callback for scheduling success.
 */
class ScheduleSuccessHandler(
    private val fragment: CallDetailFragment
) : (Boolean) -> Unit {

    override fun invoke(isScheduled: Boolean) {
        if (isScheduled) {
            // A missing role or call id is passed as an empty string.
            fragment.viewModel.loadCallDetail(
                fragment.userInfo?.role ?: "",
                fragment.viewModel.scheduledCall?.id ?: ""
            )
            fragment.messageDialogSuccess(fragment.binding.root, "Successfully scheduled")
        }
    }
}
