/*
 * Passes a participant's answers about a rescheduled video call on to JoinVideoCallRepository and
 * returns the repository's OperationResult unchanged. The class holds only the repository, and its
 * three methods neither share state nor need to be called in any order.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestNewTimeResponse
import com.lanlenor.valuetainment.data.twilio.model.CallStatusEntity
import com.lanlenor.valuetainment.data.twilio.model.ConfirmVideoCallBody
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse
import com.lanlenor.valuetainment.data.twilio.repository.JoinVideoCallRepository

class ConfirmRescheduledVideoCallUseCase(
    private val videoCallRepository: JoinVideoCallRepository
) {

    /**
     * Wraps the call status in a ConfirmVideoCallBody, since the repository's put takes that body
     * and not the bare entity.
     */
    suspend fun execute(callId: String, callStatus: CallStatusEntity): OperationResult<VideoCallConfirmationResponse> {
        return videoCallRepository.putConfirmRescheduledVideoCall(callId, ConfirmVideoCallBody(callStatus))
    }

    /**
     * The role, ids and response strings reach the repository untouched, so their format is
     * checked only by the repository or the server.
     */
    suspend fun responseCallRescheduling(
        userRole: String,
        callId: String,
        rescheduleId: String,
        response: String
    ): OperationResult<ReschedulingResponse> {
        return videoCallRepository.responseCallRescheduling(
            userRole,
            callId,
            rescheduleId,
            response
        )
    }

    /**
     * Unlike responseCallRescheduling, this takes no user role.
     */
    suspend fun responseSuggestedNewTimeCall(
        callId: String,
        suggestedId: String,
        response: String
    ): OperationResult<SuggestNewTimeResponse> {
        return videoCallRepository.responseSuggestedNewTimeCall(
            callId,
            suggestedId,
            response
        )
    }

}
