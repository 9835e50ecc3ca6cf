/*
 * Gives callers one place to reach expert, call-scheduling, policy and review endpoints by
 * forwarding each call to ExpertsRemoteDataSource. Every method returns the data source's
 * OperationResult unchanged, with no caching, mapping or retry. Some methods move the call onto
 * Dispatchers.IO with withContext, while others run it on whatever dispatcher the caller is using.
 * The only shared state is the injected data source, so calls need no particular order.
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
import com.lanlenor.valuetainment.data.dashboard.experts.remote.ExpertsRemoteDataSource
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds nothing but the data source reference, so this class keeps no state between calls and adds
 * none to the results.
 */
class ExpertsRepositoryImp(private val expertsRemoteDataSource: ExpertsRemoteDataSource) :
    ExpertsRepository {

    /**
     * withContext suspends the caller, runs the fetch on Dispatchers.IO, then resumes on the
     * caller's dispatcher with the same OperationResult.
     */
    override suspend fun getExperts(categoryId: Int): OperationResult<ExpertsResponse> =
        withContext(Dispatchers.IO) {
            return@withContext expertsRemoteDataSource.getExperts(categoryId)
        }

    /**
     * The overload is picked at compile time by argument type: an Int goes to the category version
     * above, a FiltersEntity comes here. Unlike that version, this one does not switch dispatcher.
     */
    override suspend fun getExperts(filtersEntity: FiltersEntity): OperationResult<ExpertsResponse> {
        return expertsRemoteDataSource.getExperts(filtersEntity)
    }

    /**
     * The name is forwarded as given, with no trimming or length check, so an empty or blank query
     * reaches the data source unchanged.
     */
    override suspend fun autoCompleteSearch(name: String): OperationResult<AutoCompleteResponse> {
        return expertsRemoteDataSource.autoCompleteSearch(name)
    }

    override suspend fun getLocations(search: String): OperationResult<LocationsResponse> {
        return expertsRemoteDataSource.getLocations(search)
    }

    /**
     * The four strings are forwarded in the same positional order without parsing, so date and
     * duration formats must already match what the data source expects.
     */
    override suspend fun getExpertAvailability(
        expertId: String,
        dateInitial: String,
        dateEnd: String,
        callDuration: String
    ): OperationResult<ExpertAvailabilityResponse> {
        return expertsRemoteDataSource.getExpertAvailability(
            expertId,
            dateInitial,
            dateEnd,
            callDuration
        )
    }

    /**
     * workflow may be null and is passed through as null rather than replaced with a default.
     */
    override suspend fun getExpertAvailabilityForExperts(
        dateInitial: String,
        dateEnd: String,
        callDuration: String,
        workflow: String?
    ): OperationResult<ExpertAvailabilityResponse> {
        return expertsRemoteDataSource.getExpertAvailabilityForExperts(
            dateInitial,
            dateEnd,
            callDuration,
            workflow
        )
    }

    override suspend fun postExpertCall(expertCallRequest: ExpertCallRequest): OperationResult<ScheduleCallResponse> {
        return expertsRemoteDataSource.postExpertCall(expertCallRequest)
    }

    /**
     * Note the argument order is perPage then page, so getFeaturedExperts(10, 2) asks for page 2
     * with 10 per page. getExpertReviewList takes page first.
     */
    override suspend fun getFeaturedExperts(
        perPage: Int,
        page: Int
    ): OperationResult<FeaturedExpertsResponse> =
        expertsRemoteDataSource.getFeaturedExperts(perPage, page)


    override suspend fun getExpertById(expertId: String): OperationResult<ExpertByIdResponse> =
        expertsRemoteDataSource.getExpertById(expertId)

    /**
     * Runs on Dispatchers.IO and yields a VideoCallConfirmationResponse from the twilio model
     * package rather than a calendar model type.
     */
    override suspend fun putSuggestDateTime(
        callId: String,
        suggestBody: RescheduleRequest
    ): OperationResult<VideoCallConfirmationResponse> {
        return withContext(Dispatchers.IO) {
            expertsRemoteDataSource.putSuggestDateTime(callId, suggestBody)
        }
    }

    /**
     * getExpertPolicy and getIndividualPolicy share the PolicyResponse type and differ only in
     * which data source method they call.
     */
    override suspend fun getExpertPolicy(): OperationResult<PolicyResponse> =
        withContext(Dispatchers.IO) {
            expertsRemoteDataSource.getExpertPolicy()
        }

    override suspend fun getIndividualPolicy(): OperationResult<PolicyResponse> =
        withContext(Dispatchers.IO) {
            expertsRemoteDataSource.getIndividualPolicy()
        }
    /**
     * Nothing here catches exceptions, so anything thrown by the data source inside withContext
     * propagates to the caller. Only failures the data source wraps in OperationResult come back
     * as values.
     */
    override suspend fun requestCallCancellation(
        userRole : String,
        callId: String,
        request: CancellationRequest
    ): OperationResult<CancellationResponse> =
        withContext(Dispatchers.IO)
    { expertsRemoteDataSource.requestCallCancellation(userRole,callId, request) }

    override suspend fun requestCallRescheduling(
        userRole : String,
        callId: String,
        request: ReschedulingRequest
    ): OperationResult<ReschedulingResponse> =
        withContext(Dispatchers.IO)
    { expertsRemoteDataSource.requestCallRescheduling(userRole, callId, request) }

    override suspend fun suggestNewTime(
        callId: String,
        request: SuggestNewTimeRequest
    ): OperationResult<SuggestNewTimeResponse> =
        withContext(Dispatchers.IO)
    { expertsRemoteDataSource.suggestNewTime(callId, request) }

    override suspend fun callDetail(
        userRole : String,
        callId: String
    ): OperationResult<CallDetailResponse> =
        withContext(Dispatchers.IO)
    { expertsRemoteDataSource.callDetail(userRole,callId) }

    /**
     * page and perPage are nullable and forwarded as-is, including null. Here page comes first,
     * the reverse of getFeaturedExperts.
     */
    override suspend fun getExpertReviewList(
        expertId: String,
        page: Int?,
        perPage: Int?
    ): OperationResult<ExpertReviewResponse> =
        withContext(Dispatchers.IO)
    { expertsRemoteDataSource.getExpertReviewList(expertId, page, perPage) }

    /**
     * Takes no expert id, unlike getExpertReviewList, so which expert's reviews come back is
     * decided by the data source.
     */
    override suspend fun getExpertReviewListForExpert(
        page: Int?,
        perPage: Int?
    ): OperationResult<ExpertReviewResponse> =
        withContext(Dispatchers.IO) {
            expertsRemoteDataSource.getExpertReviewListForExpert( page, perPage)
        }

    override suspend fun getExpertMinMaxRates(): OperationResult<ExpertMinMaxRates> =
        withContext(Dispatchers.IO) {
            expertsRemoteDataSource.getExpertMinMaxRates()
        }

    /**
     * Returns the same ExpertsResponse type as getExperts, so callers can reuse one list handler
     * for both results.
     */
    override suspend fun getSimilarExpert(expertId: String): OperationResult<ExpertsResponse> =
        withContext(Dispatchers.IO) {
            expertsRemoteDataSource.getSimilarExpert(expertId)
        }


}
