/*
 * Turns each video-call network operation into an OperationResult, so callers branch on Success or
 * Error instead of handling HTTP status codes or exceptions. Every method passes the auth string
 * given at construction as the first argument to the matching ServiceVideoCall call, followed by
 * its own parameters. The reply is then handled the same way in all methods. A successful response
 * with a non-null body becomes Success holding that body, and anything else becomes Error. The
 * class keeps no mutable state, so the methods here need no particular call order.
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
import kotlin.coroutines.cancellation.CancellationException

/**
 * auth is a val fixed for the lifetime of the instance, so a different token needs a new instance.
 */
class JoinVideoCallDataSourceImp(
    private val serviceVideoCall: ServiceVideoCall,
    private val auth: String
) : JoinVideoCallDataSource {

    /**
     * Asks the server to join the call identified by callId as userType. Both strings are passed
     * through unchanged, with no validation here.
     */
    override suspend fun joinVideoCall(
        userType: String,
        callId: String
    ): OperationResult<JoinVideoCallResponse> {
        return try {
            val response = serviceVideoCall.postJoinVideoCall(auth, userType, callId)
            // Both conditions are needed. A successful status with a null body falls to the Error
            // branch, so Success never holds a null value.
            if (response.isSuccessful && response.body() != null) {
                // body() is read a second time here. The check above has just found it non-null.
                OperationResult.Success(response.body()!!)
            } else {
                // Error keeps the raw error body so a caller can read the server's message for a
                // rejected request.
                OperationResult.Error(response.errorBody())
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown. Any other Throwable thrown by the request or while reading
            // it ends here as an Error with no body. Callers therefore get a result and no
            // exception other than cancellation from these methods.
            if (e is CancellationException) throw e
            // Unlike the non-success branch above, no server body is attached to this Error.
            OperationResult.Error()
        }
    }

    /**
     * Confirms a scheduled call with the given body. The reply type is shared with the rescheduled
     * and guest confirmations below.
     */
    override suspend fun putConfirmVideoCall(
        callId: String,
        callConfirmBody: ConfirmVideoCallBody
    ): OperationResult<VideoCallConfirmationResponse> {
        return try {
            val response = serviceVideoCall.putConfirmVideoCall(auth, callId, callConfirmBody)
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body()!!)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            OperationResult.Error()
        }
    }

    /**
     * Same flow as putConfirmVideoCall with the same body type, but it goes to the separate
     * rescheduled-call confirmation request on ServiceVideoCall.
     */
    override suspend fun putConfirmRescheduledVideoCall(
        callId: String,
        callConfirmBody: ConfirmVideoCallBody
    ): OperationResult<VideoCallConfirmationResponse> {
        return try {
            val response = serviceVideoCall.putConfirmRescheduledVideoCall(auth, callId, callConfirmBody)
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body()!!)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            OperationResult.Error()
        }
    }

    /**
     * Guest variant that takes ConfirmVideoCallGuestBody instead of ConfirmVideoCallBody. It
     * handles the reply exactly like the other confirmations.
     */
    override suspend fun putConfirmGuestVideoCall(
        callId: String, callConfirmVideoCallGuestBody: ConfirmVideoCallGuestBody
    ): OperationResult<VideoCallConfirmationResponse> {
        return try {
            val response = serviceVideoCall.putConfirmGuestVideoCall(
                auth,
                callId,
                callConfirmVideoCallGuestBody
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body()!!)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            OperationResult.Error()
        }
    }

    /**
     * Ends the call for all participants on behalf of userType. The reply uses the same
     * confirmation response type that the confirm methods return.
     */
    override suspend fun patchFinishCallForAll(
        userType: String,
        callId: String
    ): OperationResult<VideoCallConfirmationResponse> {
        return try {
            val response = serviceVideoCall.patchFinishCallForAll(
                auth,
                userType,
                callId
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body()!!)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            OperationResult.Error()
        }
    }

    /**
     * Requests extra time for the call. timeAddition is sent as given with no range check, so zero
     * or negative values reach the server.
     */
    override suspend fun postExtraTimeAddition(
        callId: String,
        timeAddition: Int
    ): OperationResult<TimeAdditionResponse> {
        return try {
            // The request body is built from nested maps rather than a model class. With
            // timeAddition 15, args holds time_addition mapped to the inner map dateStart, whose
            // duration is 15.
            val args: HashMap<String, Any> = HashMap()
            val dateStart: HashMap<String, Any> = HashMap()
            dateStart["duration"] = timeAddition
            args["time_addition"] = dateStart

            val response = serviceVideoCall.postRequestExtraTime(
                auth,
                callId,
                args
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body()!!)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            OperationResult.Error()
        }
    }

    /**
     * Answers a pending time addition identified by timeAdditionId. The request body carries the
     * answer, and the reply type matches postExtraTimeAddition's.
     */
    override suspend fun patchTimeAdditionConfirm(
        callId: String,
        timeAdditionId: String,
        timeAdditionConfirmBody: TimeAdditionConfirmRequest
    ): OperationResult<TimeAdditionResponse> {
        return try {
            val response = serviceVideoCall.patchUpdateTimeAddition(
                auth,
                callId,
                timeAdditionId,
                timeAdditionConfirmBody
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body()!!)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            OperationResult.Error()
        }
    }

    /**
     * Sends userRole's answer to the reschedule request rescheduleId on callId. All four strings
     * go to the server unchecked.
     */
    override suspend fun responseCallRescheduling(
        userRole: String,
        callId: String,
        rescheduleId: String,
        response: String
    ): OperationResult<ReschedulingResponse> {
        return try {
            // The parameter response holds the answer string sent to the server; httpResponse is
            // the server's reply.
            val httpResponse = serviceVideoCall.respondCallRescheduling(
                auth,
                userRole,
                callId,
                rescheduleId,
                response
            )
            if (httpResponse.isSuccessful && httpResponse.body() != null) {
                OperationResult.Success(httpResponse.body()!!)
            } else {
                OperationResult.Error(httpResponse.errorBody())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            OperationResult.Error()
        }
    }

    /**
     * Unlike responseCallRescheduling, this sends no role, only the call id, the suggestion id and
     * the answer.
     */
    override suspend fun responseSuggestedNewTimeCall(
        callId: String,
        suggestedId: String,
        response: String
    ): OperationResult<SuggestNewTimeResponse> {
        return try {
            // As in responseCallRescheduling, response is the answer sent for the suggested time,
            // and httpResponse is the HTTP reply.
            val httpResponse = serviceVideoCall.respondSuggestedNewTimeCall(
                auth,
                callId,
                suggestedId,
                response
            )
            if (httpResponse.isSuccessful && httpResponse.body() != null) {
                OperationResult.Success(httpResponse.body()!!)
            } else {
                OperationResult.Error(httpResponse.errorBody())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            OperationResult.Error()
        }
    }

    /**
     * Submits feedback for callId. The FeedbackRequest is forwarded untouched, and the reply is
     * handled like every other method here.
     */
    override suspend fun submitFeedback(
        callId: String,
        feedbackRequest: FeedbackRequest
    ): OperationResult<FeedbackResponse> {
        return try {
            val response = serviceVideoCall.submitFeedback(
                auth,
                callId,
                feedbackRequest
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body()!!)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            OperationResult.Error()
        }
    }
}
