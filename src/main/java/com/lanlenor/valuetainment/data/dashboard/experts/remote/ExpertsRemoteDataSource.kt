/*
 * Defines the remote operations on experts and expert calls: search and lookup, availability, call
 * details, cancellation and rescheduling, policies, rates and reviews. Each method is a suspend
 * function returning an OperationResult around a response model, so callers run it inside a
 * coroutine and branch on the result type. Names and parameters closely track the ServiceExperts
 * endpoints, but no signature takes an authorization string.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.PolicyResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ReschedulingResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestNewTimeRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.SuggestNewTimeResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.AutoCompleteResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.CallDetailResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertAvailabilityResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertByIdResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertCallRequest
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertMinMaxRates
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertsResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.FeaturedExpertsResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.LocationsResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.RescheduleRequest
import com.lanlenor.valuetainment.data.dashboard.experts.model.ScheduleCallResponse
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse

interface ExpertsRemoteDataSource {

    /**
     * Overload selecting experts by a single category id; the FiltersEntity overload below carries
     * the full filter set.
     */
    suspend fun getExperts(
        categoryId: Int
    ): OperationResult<ExpertsResponse>

    suspend fun getExperts(
        filtersEntity: FiltersEntity
    ): OperationResult<ExpertsResponse>

    /**
     * perPage and page are both required here, unlike the review list methods, whose paging
     * arguments default to null.
     */
    suspend fun getFeaturedExperts(
        perPage: Int, page: Int
    ): OperationResult<FeaturedExpertsResponse>

    suspend fun autoCompleteSearch(
        name: String
    ): OperationResult<AutoCompleteResponse>

    suspend fun postExpertCall(
        expertCall: ExpertCallRequest
    ): OperationResult<ScheduleCallResponse>

    suspend fun getExpertById(
        expertId: String
    ): OperationResult<ExpertByIdResponse>

    suspend fun getSimilarExpert(expertId: String): OperationResult<ExpertsResponse>

    suspend fun getLocations(search: String): OperationResult<LocationsResponse>

    /**
     * Dates and call duration are passed as strings, so their format is left to the caller and the
     * server.
     */
    suspend fun getExpertAvailability(
        expertId: String, dateInitial: String,
        dateEnd: String,
        callDuration: String
    ): OperationResult<ExpertAvailabilityResponse>

    /**
     * Same result type as getExpertAvailability but without an expert id; workflow may be null.
     */
    suspend fun getExpertAvailabilityForExperts(
        dateInitial: String,
        dateEnd: String,
        callDuration: String,
        workflow: String?
    ): OperationResult<ExpertAvailabilityResponse>

    /**
     * userRole chooses which role's view of the call is fetched, matching the role segment in
     * ServiceExperts paths.
     */
    suspend fun callDetail(
        userRole: String,
        callId: String
    ): OperationResult<CallDetailResponse>

    /**
     * Returns a VideoCallConfirmationResponse rather than a rescheduling model, unlike
     * requestCallRescheduling.
     */
    suspend fun putSuggestDateTime(
        callId: String,
        suggestBody: RescheduleRequest
    ): OperationResult<VideoCallConfirmationResponse>

    /**
     * Individual and expert policies come back in the same PolicyResponse type.
     */
    suspend fun getIndividualPolicy(): OperationResult<PolicyResponse>

    suspend fun getExpertPolicy(): OperationResult<PolicyResponse>

    /**
     * Cancellation and rescheduling both take the role first, then the call id, then a request
     * body.
     */
    suspend fun requestCallCancellation(
        userRole: String,
        callId: String,
        request: CancellationRequest
    ): OperationResult<CancellationResponse>

    suspend fun requestCallRescheduling(
        userRole: String,
        callId: String,
        request: ReschedulingRequest
    ): OperationResult<ReschedulingResponse>

    suspend fun getExpertMinMaxRates(): OperationResult<ExpertMinMaxRates>

    /**
     * page and perPage default to null, so a caller may fetch reviews without choosing a page.
     */
    suspend fun getExpertReviewList(
        expertId: String,
        page: Int? = null,
        perPage: Int? = null
    ): OperationResult<ExpertReviewResponse>

    /**
     * Takes no expert id, so no argument here chooses which expert's reviews are returned.
     */
    suspend fun getExpertReviewListForExpert(
        page: Int? = null,
        perPage: Int? = null
    ): OperationResult<ExpertReviewResponse>

    suspend fun suggestNewTime(
        callId: String,
        request: SuggestNewTimeRequest,
    ): OperationResult<SuggestNewTimeResponse>
}
