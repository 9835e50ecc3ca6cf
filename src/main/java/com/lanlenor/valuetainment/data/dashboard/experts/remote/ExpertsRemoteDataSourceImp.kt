/*
 * Wraps each endpoint of ServiceExperts in a suspend method that turns the HTTP response into an
 * OperationResult, so callers never see exceptions or raw responses. Every method follows the same
 * path: call the service, return Success with the body when the response is successful and has a
 * body, otherwise return Error carrying the error body, and turn anything thrown into an
 * argument-less Error. The only state is the two constructor fields, and auth is passed to every
 * call except autoCompleteSearch and getLocations. No method depends on another having run first,
 * so calls can be made in any order.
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
import org.json.JSONObject

/**
 * The auth string is fixed at construction and sent unchanged on each authorised call, so a
 * different token needs a new instance.
 */
class ExpertsRemoteDataSourceImp(
    private val serviceExperts: ServiceExperts,
    private val auth: String,
) : ExpertsRemoteDataSource {
    /**
     * Maps each FiltersEntity field one-to-one onto a named query argument. Only two values are
     * changed on the way: the name is trimmed, so "  ann " is sent as "ann" while a null name
     * stays null, and distance is gated below.
     */
    override suspend fun getExperts(filtersEntity: FiltersEntity): OperationResult<ExpertsResponse> {
        return try {
            val response = serviceExperts.getExperts(
                    auth,
                    categories = filtersEntity.categories,
                    keyWord = filtersEntity.name?.trim(),
                    orderName = filtersEntity.sortName,
                    orderQuickQuestionRate = filtersEntity.sortQuickQuestionRate,
                    orderVideoCallRate = filtersEntity.sortVideoRate,
                    consultations = filtersEntity.consultations,
                    page = filtersEntity.pagination?.page,
                    perPage = filtersEntity.pagination?.per_page,
                    rateField = filtersEntity.rateField,
                    maximumRate = filtersEntity.rateMaximum,
                    minimumRate = filtersEntity.rateMinimum,
                    ratingFiled = filtersEntity.ratingField,
                    orderRating = filtersEntity.ratingSort,
                    ratingMaximum = filtersEntity.ratingMax,
                    ratingMinimum = filtersEntity.ratingMin,
                    distance = filtersEntity.distance.takeUnless {
                        // Distance is sent only when both coordinates exist. For example, latitude
                        // 40.1 with longitude null sends distance as null, while latitude 40.1
                        // itself is still passed through below.
                        filtersEntity.latitude == null || filtersEntity.longitude == null
                    },
                    latitude = filtersEntity.latitude,
                    longitude = filtersEntity.longitude
                )

            // Both conditions are needed. A successful status whose body is null falls into the
            // Error branch, so Success never wraps a null body.
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                // On failure only the raw error body is handed on; unlike getExpertById, no
                // message or status code is extracted.
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            // Every Throwable lands here, including network failures and body parsing errors. The
            // resulting Error carries no body, so these cases all look the same to the caller.
            OperationResult.Error()
        }
    }

    /**
     * Sends only the name. No auth token is passed, and unlike the filtered getExperts the name is
     * not trimmed.
     */
    override suspend fun autoCompleteSearch(name: String): OperationResult<AutoCompleteResponse> {
        return try {
            val response = serviceExperts.autoCompleteSearch(name)
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Overload that filters by a single category, wrapped as a one-item list. Every other filter
     * argument is left to the service's defaults, so there is no paging, sorting or location here.
     */
    override suspend fun getExperts(categoryId: Int): OperationResult<ExpertsResponse> {
        return try {
            val response = serviceExperts.getExperts(
                auth,
                categories = listOf(categoryId)
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Location lookup sends just the search text, with no auth token.
     */
    override suspend fun getLocations(search: String): OperationResult<LocationsResponse> {
        return try {
            val response = serviceExperts.getLocations(
                search
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    override suspend fun getExpertAvailability(
        expertId: String,
        dateInitial: String,
        dateEnd: String,
        callDuration: String
    ): OperationResult<ExpertAvailabilityResponse> {
        return try {
            // The dates are always put in the query map, whatever their content, even if empty.
            val map = HashMap<String, String>()
            map["date_initial"] = dateInitial
            map["date_end"] = dateEnd
            // An empty callDuration leaves the key out rather than sending an empty value. For
            // example, "30" adds call_duration=30, while "" sends only the two dates.
            if (callDuration.isNotEmpty()) {
                map["call_duration"] = callDuration
            }

            val response = serviceExperts.getExpertAvailability(
                auth,
                expertId,
                map
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Unlike getExpertAvailability, there is no expertId, and callDuration is passed even when
     * empty. The nullable workflow goes straight to the service.
     */
    override suspend fun getExpertAvailabilityForExperts(
        dateInitial: String,
        dateEnd: String,
        callDuration: String,
        workflow: String?
    ): OperationResult<ExpertAvailabilityResponse> {
        return try {
            val response = serviceExperts.getExpertAvailabilityForExperts(
                auth,
                dateInitial,
                dateEnd,
                callDuration,
                workflow
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Schedules a call by posting the ExpertCallRequest through the service's
     * postScheduleVideoCall endpoint.
     */
    override suspend fun postExpertCall(expertCall: ExpertCallRequest): OperationResult<ScheduleCallResponse> {
        return try {
            val response = serviceExperts.postScheduleVideoCall(
                auth,
                expertCallRequest = expertCall
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Paging values are required Ints here, unlike the nullable paging in the review lists.
     */
    override suspend fun getFeaturedExperts(perPage: Int, page: Int): OperationResult<FeaturedExpertsResponse> {
        return try {
            val response = serviceExperts.getFeaturedExperts(
                auth,
                perPage = perPage,
                page = page
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * The only method whose error result also carries a message and the HTTP status code.
     */
    override suspend fun getExpertById(expertId: String): OperationResult<ExpertByIdResponse> {
        return try {
            val response = serviceExperts.getExpertById(
                auth,
                expertId = expertId
            )
            // If the error body is null, the text parsed is "", which makes JSONObject throw. A
            // body without a "message" key makes getString throw too. Either way the catch below
            // returns a plain Error, and the status code is lost.
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                // The profile screen shows the server's message, so it is read from the body here.
                OperationResult.Error(response.errorBody(), JSONObject(response.errorBody()?.string() ?: "").getString("message"), response.code())
            }
        } catch (t: Throwable) {
            // This catch also covers the JSON parsing in the error branch above, not only the
            // network call.
            OperationResult.Error()
        }
    }

    /**
     * Sends a RescheduleRequest for callId and, on success, returns the video call confirmation
     * body.
     */
    override suspend fun putSuggestDateTime(
        callId: String,
        suggestBody: RescheduleRequest
    ): OperationResult<VideoCallConfirmationResponse> {
        return try {
            val response = serviceExperts.putSuggestDateTime(
                auth,
                callId = callId,
                suggestBody = suggestBody
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Reads the policy from the service's expert-side endpoint; getIndividualPolicy below uses
     * getUserPolicy instead.
     */
    override suspend fun getExpertPolicy(): OperationResult<PolicyResponse> {
        return try {
            val response = serviceExperts.getExpertPolicy(
                auth
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Same handling as getExpertPolicy, but the request goes to the user policy endpoint.
     */
    override suspend fun getIndividualPolicy(): OperationResult<PolicyResponse> {
        return try {
            val response = serviceExperts.getUserPolicy(
                auth
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * userRole and callId are passed to the service in that order, after auth. Nothing here checks
     * their values.
     */
    override suspend fun requestCallCancellation(
        userRole: String,
        callId: String,
        request: CancellationRequest
    ): OperationResult<CancellationResponse> {
        return try {
            val response = serviceExperts.requestCallCancellation(
                auth,
                userRole,
                callId,
                request
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Mirrors requestCallCancellation, but sends a ReschedulingRequest and expects a
     * ReschedulingResponse.
     */
    override suspend fun requestCallRescheduling(
        userRole: String,
        callId: String,
        request: ReschedulingRequest
    ): OperationResult<ReschedulingResponse> {
        return try {
            val response = serviceExperts.requestCallRescheduling(
                auth,
                userRole,
                callId,
                request
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Takes no userRole, unlike cancellation and rescheduling; only auth, callId and the request
     * reach the service.
     */
    override suspend fun suggestNewTime(
        callId: String,
        request: SuggestNewTimeRequest
    ): OperationResult<SuggestNewTimeResponse> {
        return try {
            val response = serviceExperts.suggestNewTime(
                auth,
                callId,
                request
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Named arguments here keep auth, userRole and callId from being swapped, since all three are
     * Strings.
     */
    override suspend fun callDetail(userRole: String, callId: String): OperationResult<CallDetailResponse> {
        return try {
            val response = serviceExperts.callDetail(auth = auth,
                userRole = userRole, callId = callId
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * A null page or perPage is passed through unchanged, leaving the paging choice to the service
     * for that parameter.
     */
    override suspend fun getExpertReviewList(expertId: String, page: Int?, perPage: Int?)
    : OperationResult<ExpertReviewResponse> {
        return try {
            val response = serviceExperts.getExpertReviewList(auth = auth,
                expertId = expertId,
                page = page,
                perPage = perPage
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Takes no expertId, so only auth and the paging values reach the service.
     */
    override suspend fun getExpertReviewListForExpert(page: Int?, perPage: Int?)
            : OperationResult<ExpertReviewResponse> {
        return try {
            val response = serviceExperts.getExpertReviewListForExpert(auth = auth,
                page = page,
                perPage = perPage
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * No parameters besides auth; the whole min and max rates body comes back on success.
     */
    override suspend fun getExpertMinMaxRates(): OperationResult<ExpertMinMaxRates> {
        return try {
            val response = serviceExperts.getExpertMinMaxRates(
               this.auth
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Returns the same ExpertsResponse type as the expert searches, fetched for the given expertId
     * through getSimilarExperts.
     */
    override suspend fun getSimilarExpert(expertId: String): OperationResult<ExpertsResponse> {
        return try {
            val response = serviceExperts.getSimilarExperts(
                this.auth,
                expertId
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            // Like every other method, any exception ends here as an Error without body, message
            // or code.
            OperationResult.Error()
        }
    }

}
