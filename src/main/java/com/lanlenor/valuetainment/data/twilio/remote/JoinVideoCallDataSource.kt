/*
 * Declares the suspend operations behind a video call: joining, confirming a schedule, a
 * reschedule or a guest, finishing, adding and confirming extra time, answering reschedule and
 * new-time proposals, and sending feedback. Each result comes back wrapped in OperationResult
 * rather than as a raw HTTP response. JoinVideoCallRepositoryImp forwards each of its calls to the
 * method of the same name here. No parameter carries an auth token, so an implementation that
 * calls ServiceVideoCall has to get the Authorization value itself.
 */
package com.lanlenor.valuetainment.data.twilio.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestNewTimeResponse
import com.lanlenor.valuetainment.data.twilio.model.ConfirmVideoCallBody
import com.lanlenor.valuetainment.data.twilio.model.ConfirmVideoCallGuestBody
import com.lanlenor.valuetainment.data.twilio.model.JoinVideoCallResponse
import com.lanlenor.valuetainment.data.twilio.model.TimeAdditionConfirmRequest
import com.lanlenor.valuetainment.data.twilio.model.TimeAdditionResponse
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse

interface JoinVideoCallDataSource {
    /**
     * userType is a plain string, and the matching endpoint in ServiceVideoCall puts it straight
     * into the URL path.
     */
    suspend fun joinVideoCall(
        userType: String,
        callId: String
    ): OperationResult<JoinVideoCallResponse>
    suspend fun putConfirmVideoCall(
        callId: String,
        callConfirmBody: ConfirmVideoCallBody
    ): OperationResult<VideoCallConfirmationResponse>
    suspend fun putConfirmRescheduledVideoCall(
        callId: String,
        callConfirmBody: ConfirmVideoCallBody
    ): OperationResult<VideoCallConfirmationResponse>
    suspend fun putConfirmGuestVideoCall(
        callId: String,
        callConfirmVideoCallGuestBody: ConfirmVideoCallGuestBody
    ): OperationResult<VideoCallConfirmationResponse>
    suspend fun patchFinishCallForAll(
        userType: String,
        callId: String
    ): OperationResult<VideoCallConfirmationResponse>
    suspend fun patchTimeAdditionConfirm(
        callId: String,
        timeAdditionId: String,
        timeAdditionConfirmBody: TimeAdditionConfirmRequest
    ): OperationResult<TimeAdditionResponse>
    /**
     * Takes the extra time as a bare Int, but ServiceVideoCall.postRequestExtraTime wants a map
     * body, so an implementation has to build that map.
     */
    suspend fun postExtraTimeAddition(
        callId: String,
        timeAddition: Int
    ): OperationResult<TimeAdditionResponse>
    suspend fun submitFeedback(
        callId: String,
        feedbackRequest: FeedbackRequest
    ): OperationResult<FeedbackResponse>

    suspend fun responseCallRescheduling(
        userRole: String,
        callId: String,
        rescheduleId: String,
        response: String
    ): OperationResult<ReschedulingResponse>

    suspend fun responseSuggestedNewTimeCall(
        callId: String,
        suggestedId: String,
        response: String
    ): OperationResult<SuggestNewTimeResponse>

}
