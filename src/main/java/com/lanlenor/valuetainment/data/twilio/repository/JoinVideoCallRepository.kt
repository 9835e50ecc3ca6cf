/*
 * Declares the video-call operations the rest of the app calls, with the same names, parameters
 * and OperationResult return types as JoinVideoCallDataSource. JoinVideoCallRepositoryImp
 * implements it by handing each call to a data source. A change to either list of signatures
 * therefore has to be made in both interfaces and in that class. Callers supply only identifiers,
 * bodies and role strings; no auth value passes through here.
 */
package com.lanlenor.valuetainment.data.twilio.repository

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

interface JoinVideoCallRepository {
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
    /**
     * userType is a free string, and JoinVideoCallRepositoryImp passes it on unchanged.
     */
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
     * In JoinVideoCallRepositoryImp this is the only method that moves to Dispatchers.IO before
     * delegating.
     */
    suspend fun postExtraTimeAddition(
        callId: String,
        timeAddition: Int
    ): OperationResult<TimeAdditionResponse>
    /**
     * userRole, rescheduleId and response are plain strings. JoinVideoCallRepositoryImp does not
     * check them and passes them on unchanged.
     */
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
    suspend fun submitFeedback(
        callId: String,
        feedbackRequest: FeedbackRequest
    ): OperationResult<FeedbackResponse>

}
