/*
 * Declares the remote source for two paged listings chosen by user type: scheduled calls come back
 * wrapped in OperationResult, while calendar events come back as the raw Retrofit Response.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CalendarEventsResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsResponse
import retrofit2.Response

interface ScheduledCallDataSource {

    suspend fun getScheduledCalls(
        userType: String,
        page: Int,
        perPage: Int,
    ): OperationResult<ScheduledCallsResponse>

    /**
     * Callers get the Response itself, so they must check isSuccessful and body on their own.
     */
    suspend fun getCalendarEvents(
        userType: String,
        page: Int,
        perPage: Int,
        status: String
    ): Response<CalendarEventsResponse>

}
