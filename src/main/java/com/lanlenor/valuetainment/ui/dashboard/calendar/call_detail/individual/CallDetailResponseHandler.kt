/*
 * Applies a loaded call detail to the fragment by storing the expert call on the view model, then
 * redrawing the date and the details.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import com.lanlenor.valuetainment.data.dashboard.experts.model.CallDetailResponse

/**
 * Individual suspending handler for call detail responses.
 */
class CallDetailResponseHandler(
    private val fragment: CallDetailFragment
) : suspend (CallDetailResponse?) -> Unit {

    override suspend fun invoke(value: CallDetailResponse?) {
        // A null response sets the stored call to null before the redraw.
        fragment.viewModel.scheduledCall = value?.expert_call
        fragment.setupDateUi()
        fragment.renderCallDetails()
    }
}
