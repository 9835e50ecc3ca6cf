/*
 * Declares the Retrofit endpoints for experts, expert calls, policies, rates and reviews, most of
 * them taking the Authorization header value as their first argument. Every method is suspend and
 * returns Response, so a non-2xx status comes back as a Response to inspect while I/O failures are
 * thrown. Paths starting with a slash resolve from the host root, whereas SEARCH,
 * getSimilarExperts and other relative paths are appended to the base URL path; the two agree when
 * the base URL is just the host. Null-valued @Query arguments are dropped from the URL.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.remote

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
import com.lanlenor.valuetainment.data.dashboard.experts.model.LocationsResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.RescheduleRequest
import com.lanlenor.valuetainment.data.dashboard.experts.model.ScheduleCallResponse
import com.lanlenor.valuetainment.data.twilio.model.VideoCallConfirmationResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ServiceExperts {

    /**
     * The only v3 route here; Retrofit URL-encodes the path value, so a slash inside the id
     * becomes %2F rather than a new segment.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v3/experts/{id}")
    suspend fun getExpertById(
        @Header("Authorization") auth: String,
        @Path("id") expertId: String
    ): Response<ExpertByIdResponse>

    /**
     * Both paging arguments are non-null ints, so page and per_page are always sent.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/individual/experts/featured")
    suspend fun getFeaturedExperts(
        @Header("Authorization") auth: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): Response<FeaturedExpertsResponse>

    /**
     * No leading slash, so this path resolves relative to the base URL.
     */
    @Headers("Content-Type: application/json")
    @GET("api/v1/individual/experts/{expertId}/similar_experts")
    suspend fun getSimilarExperts(
        @Header("Authorization") auth: String,
        @Path("expertId") expertId: String
    ): Response<ExpertsResponse>

    /**
     * Every filter defaults to null and is then left out, so a call with only auth sends no query
     * string. A list for categories repeats the key, e.g. listOf(3, 7) yields
     * categories[]=3&categories[]=7. Each non-null order[] argument adds one sort parameter,
     * emitted in the order the parameters are declared.
     */
    @Headers("Content-Type: application/json")
    @GET(SEARCH)
    suspend fun getExperts(
        @Header("Authorization") auth: String,
        @Query("categories[]") categories: List<Int>? = null,
        @Query("name") keyWord: String? = null,
        @Query("order[][name]") orderName: String? = null,
        @Query("order[][quick_question_text_rate]") orderQuickQuestionRate: String? = null,
        @Query("order[][video_call_rate]") orderVideoCallRate: String? = null,
        @Query("order[][interactions_count]") consultations: String? = null,
        @Query("pagination[page]") page: Int? = null,
        @Query("pagination[per_page]") perPage: Int? = null,
        @Query("rates[field]") rateField: String? = null,
        @Query("rates[maximum]") maximumRate: Int? = null,
        @Query("rates[minimum]") minimumRate: Int? = null,
        @Query("rating[field]") ratingFiled: String? = null,
        @Query("order[][rating]") orderRating: String? = null,
        @Query("rating[maximum]") ratingMaximum: Double? = null,
        @Query("rating[minimum]") ratingMinimum: Double? = null,
        @Query("distance") distance: String? = null,
        @Query("latitude") latitude: Float? = null,
        @Query("longitude") longitude: Float? = null
    ): Response<ExpertsResponse>

    /**
     * Sends no Authorization or Content-Type header, unlike most endpoints here.
     */
    @GET("/api/v1/individual/experts/suggestions")
    suspend fun autoCompleteSearch(
        @Query("name") name: String
    ): Response<AutoCompleteResponse>

    /**
     * Also sent without an Authorization header; only the search text is passed.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/locations")
    suspend fun getLocations(
        @Query("search") search: String
    ): Response<LocationsResponse>

    /**
     * Unlike the expert-side time_slots call, the query names here come from the caller's map, one
     * parameter per entry.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/individual/experts/{expertId}/availability")
    suspend fun getExpertAvailability(
        @Header("Authorization") auth: String,
        @Path("expertId") expertId: String,
        @QueryMap options: Map<String, String>
    ): Response<ExpertAvailabilityResponse>

    /**
     * workflow is nullable, so passing null omits it, while the date and duration parameters are
     * always sent.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/expert/availability/time_slots")
    suspend fun getExpertAvailabilityForExperts(
        @Header("Authorization") auth: String,
        @Query("date_initial") dateInitial: String,
        @Query("date_end") dateEnd: String,
        @Query("call_duration") callDuration: String,
        @Query("workflow") workflow: String?,
    ): Response<ExpertAvailabilityResponse>

    /**
     * userRole fills the first path segment, e.g. "expert" with callId "42" gives
     * /api/v1/expert/expert_calls/42/details.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/{userRole}/expert_calls/{callId}/details")
    suspend fun callDetail(
        @Header("Authorization") auth: String,
        @Path("userRole") userRole: String,
        @Path("callId") callId: String,
    ): Response<CallDetailResponse>

    /**
     * The request object is serialized as the body by whichever converter the Retrofit instance
     * uses.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/individual/expert_calls")
    suspend fun postScheduleVideoCall(
        @Header("Authorization") auth: String,
        @Body expertCallRequest: ExpertCallRequest
    ): Response<ScheduleCallResponse>

    /**
     * A PUT on the expert route; contrast requestCallRescheduling, which POSTs to a role-selected
     * reschedule path.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/v1/expert/expert_calls/{id}/reschedule")
    suspend fun putSuggestDateTime(
        @Header("Authorization") auth: String,
        @Path("id") callId: String,
        @Body suggestBody: RescheduleRequest
    ): Response<VideoCallConfirmationResponse>

    /**
     * Individual and expert policies are separate GETs under their role prefixes but decode to the
     * same PolicyResponse.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/individual/app_policies")
    suspend fun getUserPolicy(
        @Header("Authorization") auth: String
    ): Response<PolicyResponse>

    /**
     * Cancellation uses PUT while the role-based rescheduling below uses POST, so the HTTP methods
     * are not interchangeable between them.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/v1/{userRole}/expert_calls/{callId}/cancel")
    suspend fun requestCallCancellation(
        @Header("Authorization") auth: String,
        @Path("userRole") userRole: String,
        @Path("callId") callId: String,
        @Body cancellationRequest: CancellationRequest
    ): Response<CancellationResponse>

    @Headers("Content-Type: application/json")
    @POST("/api/v1/{userRole}/expert_calls/{callId}/reschedule")
    suspend fun requestCallRescheduling(
        @Header("Authorization") auth: String,
        @Path("userRole") userRole: String,
        @Path("callId") callId: String,
        @Body reschedulingRequest: ReschedulingRequest
    ): Response<ReschedulingResponse>

    @Headers("Content-Type: application/json")
    @GET("/api/v1/expert/app_policies")
    suspend fun getExpertPolicy(
        @Header("Authorization") auth: String
    ): Response<PolicyResponse>

    /**
     * Takes only the auth header; no expert id is sent.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/expert/rates")
    suspend fun getExpertMinMaxRates(
        @Header("Authorization") auth: String
    ): Response<ExpertMinMaxRates>

    /**
     * Under the web prefix; a null page or perPage is left out of the URL rather than sent empty.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/web/experts/{expertId}/reviews")
    suspend fun getExpertReviewList(
        @Header("Authorization") auth: String,
        @Path("expertId") expertId: String,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): Response<ExpertReviewResponse>

    /**
     * Same paging as getExpertReviewList, but the expert is not named in the path.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/expert/reviews")
    suspend fun getExpertReviewListForExpert(
        @Header("Authorization") auth: String,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): Response<ExpertReviewResponse>

    /**
     * POST to request_time_change for the given call, separate from the PUT reschedule route.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/expert/expert_calls/{callId}/request_time_change")
    suspend fun suggestNewTime(
        @Header("Authorization") auth: String,
        @Path("callId") callId: String,
        @Body suggestNewTimeRequest: SuggestNewTimeRequest
    ): Response<SuggestNewTimeResponse>

    companion object {
        const val SEARCH = "api/v1/individual/experts/search"
    }
}
