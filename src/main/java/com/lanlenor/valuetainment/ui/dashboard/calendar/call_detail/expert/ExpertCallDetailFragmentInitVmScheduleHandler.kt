/*
 * When scheduling reports an update, reloads the call detail for the current role and call id and
 * shows a success dialog; a false value does nothing.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

internal class ExpertCallDetailFragmentInitVmScheduleHandler(private val fragment: ExpertCallDetailFragment) : (Boolean) -> Unit {
    override fun invoke(updated: Boolean) {
        if (updated) {
            fragment.viewModel.loadCallDetail(fragment.userInfo?.role ?: "", fragment.viewModel.scheduledCall?.id ?: "")
            fragment.messageDialogSuccess(fragment.binding.root, "Successfully scheduled")
        }
    }
}
