/*
 * Implements JoinVideoCallRepository by forwarding each call, with its arguments unchanged, to the
 * JoinVideoCallDataSource given to the constructor, and returning that result as it is. Nothing is
 * cached, mapped or retried, so failures reach callers only as the OperationResult the data source
 * builds. Only postExtraTimeAddition switches to Dispatchers.IO. Every other method runs on the
 * caller's coroutine dispatcher, so a data source that blocks in those methods would block that
 * dispatcher.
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
import com.lanlenor.valuetainment.data.twilio.remote.JoinVideoCallDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The data source is the only field and cannot be replaced after construction.
 */
class JoinVideoCallRepositoryImp(
    private val joinVideoCallDataSource: JoinVideoCallDataSource
) : JoinVideoCallRepository {

    override suspend fun joinVideoCall(
        userType: String,
        callId: String
    ): OperationResult<JoinVideoCallResponse> =
        joinVideoCallDataSource.joinVideoCall(userType, callId)

    override suspend fun putConfirmVideoCall(
        callId: String,
        callConfirmBody: ConfirmVideoCallBody
    ): OperationResult<VideoCallConfirmationResponse> =
        joinVideoCallDataSource.putConfirmVideoCall(callId, callConfirmBody)
    override suspend fun putConfirmRescheduledVideoCall(
        callId: String,
        callConfirmBody: ConfirmVideoCallBody
    ): OperationResult<VideoCallConfirmationResponse> =
        joinVideoCallDataSource.putConfirmRescheduledVideoCall(callId, callConfirmBody)
    override suspend fun putConfirmGuestVideoCall(
        callId: String,
        callConfirmVideoCallGuestBody: ConfirmVideoCallGuestBody
    ): OperationResult<VideoCallConfirmationResponse> =
        joinVideoCallDataSource.putConfirmGuestVideoCall(callId, callConfirmVideoCallGuestBody)
    override suspend fun patchFinishCallForAll(
        userType: String,
        callId: String
    ): OperationResult<VideoCallConfirmationResponse> =
        joinVideoCallDataSource.patchFinishCallForAll(userType, callId)
    /**
     * withContext suspends until the block finishes and returns the block's value. The data
     * source's OperationResult is therefore returned unchanged; it is only produced on the IO
     * dispatcher.
     */
    override suspend fun postExtraTimeAddition(
        callId: String,
        timeAddition: Int
    ): OperationResult<TimeAdditionResponse> = withContext(Dispatchers.IO){
        joinVideoCallDataSource.postExtraTimeAddition(callId, timeAddition)
    }
    /**
     * Arguments go through in the order they are declared. callId and timeAdditionId are both
     * Strings, so swapping them would still compile.
     */
    override suspend fun patchTimeAdditionConfirm(
        callId: String,
        timeAdditionId: String,
        timeAdditionConfirmBody: TimeAdditionConfirmRequest
    ): OperationResult<TimeAdditionResponse> =
        joinVideoCallDataSource.patchTimeAdditionConfirm(
            callId,
            timeAdditionId,
            timeAdditionConfirmBody
        )

    /**
     * The four strings are passed by position and share one type, so their order here must match
     * the data source's parameters: userRole, callId, rescheduleId, response.
     */
    override suspend fun responseCallRescheduling(
        userRole: String,
        callId: String,
        rescheduleId: String,
        response: String
    ): OperationResult<ReschedulingResponse> =
        joinVideoCallDataSource.responseCallRescheduling(userRole, callId, rescheduleId, response)

    override suspend fun responseSuggestedNewTimeCall(
        callId: String,
        suggestedId: String,
        response: String
    ): OperationResult<SuggestNewTimeResponse> =
        joinVideoCallDataSource.responseSuggestedNewTimeCall(callId, suggestedId, response)

    /**
     * Like every method except postExtraTimeAddition, this runs the data source call on the
     * caller's dispatcher.
     */
    override suspend fun submitFeedback(
        callId: String,
        feedbackRequest: FeedbackRequest
    ): OperationResult<FeedbackResponse> =
        joinVideoCallDataSource.submitFeedback(callId, feedbackRequest)


}
