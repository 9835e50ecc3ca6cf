/*
 * Describes the video-call REST endpoints for Retrofit, which generates the implementation from
 * these annotations. Every method takes the Authorization header value as an argument and sends a
 * fixed Content-Type: application/json header, even when there is no request body. Each path
 * starts with a slash, so Retrofit resolves it against the host of the base URL and drops any path
 * the base URL has. Results come back as Response, so a non-2xx status does not throw; callers
 * must check isSuccessful, because body is null on error. Transport failures still throw from the
 * suspend call.
 */
package com.lanlenor.valuetainment.data.twilio.remote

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

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ServiceVideoCall {
    /**
     * The userType path value picks the role segment: userType expert and callId 42 give POST
     * /api/v1/expert/expert_calls/42/join. Retrofit URL-encodes path values, so a slash inside one
     * stays within a single segment.
     */
    @Headers(
        "Content-Type: application/json"
    )
    @POST("/api/v1/{userType}/expert_calls/{id}/join")
    suspend fun postJoinVideoCall(
        @Header("Authorization") auth: String,
        @Path("userType") userType: String,
        @Path("id") callId: String
    ): Response<JoinVideoCallResponse>

    /**
     * Unlike the join and finish calls, the role segment here is fixed to expert. The confirm
     * calls for reschedules and guests below are fixed to individual instead.
     */
    @Headers(
        "Content-Type: application/json"
    )
    @PUT("/api/v1/expert/expert_calls/{id}/confirm_schedule")
    suspend fun putConfirmVideoCall(
        @Header("Authorization") auth: String,
        @Path("id") callId: String,
        @Body confirmCall: ConfirmVideoCallBody
    ): Response<VideoCallConfirmationResponse>
    @Headers(
        "Content-Type: application/json"
    )
    @PUT("/api/v1/individual/expert_calls/{id}/confirm_reschedule")
    suspend fun putConfirmRescheduledVideoCall(
        @Header("Authorization") auth: String,
        @Path("id") callId: String,
        @Body confirmCall: ConfirmVideoCallBody
    ): Response<VideoCallConfirmationResponse>
    @Headers(
        "Content-Type: application/json"
    )
    @PUT("/api/v1/individual/expert_calls/{id}/guest_in_call/confirm")
    suspend fun putConfirmGuestVideoCall(
        @Header("Authorization") auth: String,
        @Path("id") callId: String,
        @Body confirmCall: ConfirmVideoCallGuestBody
    ): Response<VideoCallConfirmationResponse>
    @Headers(
        "Content-Type: application/json"
    )
    @PATCH("/api/v1/{userType}/expert_calls/{callId}/finish_calls")
    suspend fun patchFinishCallForAll(
        @Header("Authorization") auth: String,
        @Path("userType") userType: String,
        @Path("callId") callId: String
    ): Response<VideoCallConfirmationResponse>
    /**
     * The body is a free-form map, written out by whatever converter the Retrofit instance uses,
     * so the caller chooses the key names.
     */
    @Headers(
        "Content-Type: application/json"
    )
    @POST("/api/v1/individual/expert_calls/{callId}/time_additions")
    suspend fun postRequestExtraTime(
        @Header("Authorization") auth: String,
        @Path("callId") callId: String,
        @Body params: HashMap<String, Any>
    ): Response<TimeAdditionResponse>

    @Headers(
        "Content-Type: application/json"
    )
    @PATCH("/api/v1/expert/expert_calls/{callId}/time_additions/{timeAdditionId}/confirm")
    suspend fun patchUpdateTimeAddition(
        @Header("Authorization") auth: String,
        @Path("callId") callId: String,
        @Path("timeAdditionId") timeAdditionId: String,
        @Body timeAdditionBody: TimeAdditionConfirmRequest
    ): Response<TimeAdditionResponse>

    /**
     * All four values go into the path and there is no body. For example, userRole expert, callId
     * 42, rescheduleId 7 and response R give PUT
     * /api/v1/expert/expert_calls/42/reschedule/rescheduling_request/7/R.
     */
    @Headers(
        "Content-Type: application/json"
    )
    @PUT("/api/v1/{userRole}/expert_calls/{callId}/reschedule/rescheduling_request/{rescheduleId}/{response}")
    suspend fun respondCallRescheduling(
        @Header("Authorization") auth: String,
        @Path("userRole") userRole: String,
        @Path("callId") callId: String,
        @Path("rescheduleId") rescheduleId: String,
        @Path("response") response: String
    ): Response<ReschedulingResponse>
    // response suggested new time call
    @Headers(
        "Content-Type: application/json"
    )
    /**
     * The caller's answer is the last path segment rather than a body, the same as in
     * respondCallRescheduling.
     */
    @PUT("/api/v1/individual/expert_calls/{callId}/request_time_change/{suggestedId}/{response}")
    suspend fun respondSuggestedNewTimeCall(
        @Header("Authorization") auth: String,
        @Path("callId") callId: String,
        @Path("suggestedId") suggestedId: String,
        @Path("response") response: String
    ): Response<SuggestNewTimeResponse>

    // submit feedback
    @Headers(
        "Content-Type: application/json"
    )
    @PUT("/api/v1/individual/expert_calls/{callId}/feedback")
    suspend fun submitFeedback(
        @Header("Authorization") auth: String,
        @Path("callId") callId: String,
        @Body feedback:FeedbackRequest
    ): Response<FeedbackResponse>


}
