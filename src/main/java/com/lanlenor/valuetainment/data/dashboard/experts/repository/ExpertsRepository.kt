/*
 * Declares the suspend operations for expert listings, profiles, availability, reviews, locations,
 * name search, and call scheduling, cancellation and rescheduling. Every method returns one
 * response model wrapped in OperationResult, so callers run it from a coroutine and branch on the
 * result. The interface fixes only this contract and leaves request building and error mapping to
 * its implementation.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.repository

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

interface ExpertsRepository {

    /**
     * Two getExperts overloads exist: Kotlin picks this one for a FiltersEntity argument and the
     * other for an Int categoryId, and both yield ExpertsResponse.
     */
    suspend fun getExperts(
        filtersEntity: FiltersEntity
    ): OperationResult<ExpertsResponse>

    suspend fun getExperts(
        categoryId: Int
    ): OperationResult<ExpertsResponse>

    /**
     * Paging is required here: both perPage and page must be passed, unlike the review lists
     * below, where they default to null.
     */
    suspend fun getFeaturedExperts(
        perPage: Int,
        page: Int
    ): OperationResult<FeaturedExpertsResponse>

    suspend fun getSimilarExpert(
        expertId: String
    ): OperationResult<ExpertsResponse>

    suspend fun getExpertById(
        expertId: String
    ): OperationResult<ExpertByIdResponse>

    /**
     * The two dates and the call duration are plain strings, so this signature imposes no date or
     * duration type and any parsing is outside it.
     */
    suspend fun getExpertAvailability(
        expertId: String,
        dateInitial: String,
        dateEnd: String,
        callDuration: String
    ): OperationResult<ExpertAvailabilityResponse>

    suspend fun postExpertCall(
        expertCallRequest: ExpertCallRequest
    ): OperationResult<ScheduleCallResponse>

    suspend fun getExpertPolicy() :
            OperationResult<PolicyResponse>

    suspend fun getIndividualPolicy() :
            OperationResult<PolicyResponse>

    suspend fun getExpertMinMaxRates() :
            OperationResult<ExpertMinMaxRates>

    /**
     * page and perPage default to null, so a call with only expertId compiles; what a null page or
     * size means is up to the implementation.
     */
    suspend fun getExpertReviewList(
        expertId: String,
        page: Int? = null,
        perPage: Int? = null,
    ): OperationResult<ExpertReviewResponse>

    /**
     * Takes no expert id, unlike getExpertReviewList, and shares its nullable paging defaults.
     */
    suspend fun getExpertReviewListForExpert(
        page: Int? = null,
        perPage: Int? = null,
    ): OperationResult<ExpertReviewResponse>

    suspend fun getLocations(
        search: String,
    ): OperationResult<LocationsResponse>

    suspend fun autoCompleteSearch(
        name: String
    ) : OperationResult<AutoCompleteResponse>

    /**
     * Takes the same dates and duration as getExpertAvailability but no expert id, plus a nullable
     * workflow with no default, so callers must pass it or null explicitly.
     */
    suspend fun getExpertAvailabilityForExperts(
        dateInitial: String,
        dateEnd: String,
        callDuration: String,
        workflow: String?
    ): OperationResult<ExpertAvailabilityResponse>

    suspend fun putSuggestDateTime(
        callId: String,
        suggestBody: RescheduleRequest
    ): OperationResult<VideoCallConfirmationResponse>

    /**
     * callDetail and the cancellation and rescheduling requests below take the caller's userRole
     * as a plain string before the call id, while putSuggestDateTime and suggestNewTime take only
     * the call id.
     */
    suspend fun callDetail(
        userRole : String,
        callId : String
    ): OperationResult<CallDetailResponse>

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


    suspend fun suggestNewTime(
        callId: String,
        request: SuggestNewTimeRequest
    ): OperationResult<SuggestNewTimeResponse>
}
