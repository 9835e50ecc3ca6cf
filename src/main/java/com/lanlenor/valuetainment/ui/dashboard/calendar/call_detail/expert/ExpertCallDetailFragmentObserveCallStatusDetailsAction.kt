/*
 * Sets the call header's status label and background from a call-detail response. A computed
 * display status, when present, supplies both the label and the background. Otherwise the raw
 * label from the response is shown, and its status code is sorted into a pending, confirmed or
 * cancelled background.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.CallDetailResponse
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.getDisplayVideoCallStatus

internal class ExpertCallDetailFragmentObserveCallStatusDetailsAction(private val fragment: ExpertCallDetailFragment) : suspend (CallDetailResponse?) -> Unit {
    override suspend fun invoke(response: CallDetailResponse?) {
        // Reads the fragment's own scheduledCall rather than the response; the flag is true only
        // when user info exists and has an expert value.
        val displayedStatus = fragment.scheduledCall?.getDisplayVideoCallStatus(fragment.userInfo?.expert != null)
        if (displayedStatus != null) {
            fragment.binding.callHeaderView.statusTv.text = displayedStatus.label
            fragment.binding.callHeaderView.statusTv.setBackgroundResource(displayedStatus.bgDrawable)
        } else {
            // With no display status, the response's raw label is used and may be null.
            fragment.binding.callHeaderView.statusTv.text = response?.expert_call?.callStatusLabel
            // Groups, in order: the four waiting-for-confirmation codes get the pending
            // background; scheduled, refunded, finished and ongoing get the confirmed background;
            // cancelled, declined, expired and incompleted get the cancelled background; any other
            // code, including a null response, also gets the confirmed background.
            if (response?.expert_call?.callStatus == VideoCallStatus.PENDING.status ||
                response?.expert_call?.callStatus == VideoCallStatus.REQUIRES_CONFIRMATION.status ||
                response?.expert_call?.callStatus == VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION.status ||
                response?.expert_call?.callStatus == VideoCallStatus.REQUIRES_TIME_CHANGE_CONFIRMATION.status
            ) fragment.binding.callHeaderView.statusTv.setBackgroundResource(R.drawable.bg_pending_call)
            else if (response?.expert_call?.callStatus == VideoCallStatus.SCHEDULED.status ||
                response?.expert_call?.callStatus == VideoCallStatus.REFUNDED.status ||
                response?.expert_call?.callStatus == VideoCallStatus.FINISHED.status ||
                response?.expert_call?.callStatus == VideoCallStatus.ONGOING.status
            ) fragment.binding.callHeaderView.statusTv.setBackgroundResource(R.drawable.bg_confirmed_call)
            else if (response?.expert_call?.callStatus == VideoCallStatus.CANCELLED.status ||
                response?.expert_call?.callStatus == VideoCallStatus.DECLINED.status ||
                response?.expert_call?.callStatus == VideoCallStatus.EXPIRED.status ||
                response?.expert_call?.callStatus == VideoCallStatus.INCOMPLETED.status
            ) fragment.binding.callHeaderView.statusTv.setBackgroundResource(R.drawable.bg_canceled_call)
            else fragment.binding.callHeaderView.statusTv.setBackgroundResource(R.drawable.bg_confirmed_call)
        }
    }
}
