/*
 * Applies a loaded call detail: stores the call on the view model, refreshes the date and detail
 * views, and shows blocked content when the call's individual is blocked.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import com.lanlenor.valuetainment.data.dashboard.experts.model.CallDetailResponse

internal class ExpertCallDetailFragmentObserveCallDetailsAction(private val fragment: ExpertCallDetailFragment) : suspend (CallDetailResponse?) -> Unit {
    override suspend fun invoke(response: CallDetailResponse?) {
        fragment.viewModel.scheduledCall = response?.expert_call
        fragment.setupDateUi()
        fragment.renderCallDetails()
        if (response?.expert_call?.individual?.isBlocked == true) fragment.displayBlockedContent()
    }
}
