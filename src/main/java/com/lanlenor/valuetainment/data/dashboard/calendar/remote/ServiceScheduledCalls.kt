/*
 * Retrofit declaration of two GET endpoints whose path segment comes from userType. Each one sends
 * the Authorization header and the page and per_page query parameters.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.remote

import com.lanlenor.valuetainment.data.dashboard.calendar.model.CalendarEventsResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceScheduledCalls {

    /**
     * With userType "x", page 2 and perPage 10, the request goes to
     * /api/v1/x/expert_calls?page=2&per_page=10. The leading slash makes the path start at the
     * host root.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/{userType}/expert_calls")
    suspend fun getScheduledCalls(
        @Header("Authorization") auth: String,
        @Path("userType") userType: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<ScheduledCallsResponse>

    /**
     * Same paging as above, plus a status query parameter.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v1/{userType}/calendar_events")
    suspend fun getCalendarEvents(
        @Header("Authorization") auth: String,
        @Path("userType") userType: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("status") status: String
    ): Response<CalendarEventsResponse>

}
