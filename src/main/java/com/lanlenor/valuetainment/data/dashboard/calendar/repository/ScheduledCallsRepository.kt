/*
 * Repository contract that copies the data source's two methods with identical signatures, so
 * callers still get OperationResult for scheduled calls and a raw Response for calendar events.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CalendarEventsResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsResponse
import retrofit2.Response

interface ScheduledCallsRepository {
    suspend fun getScheduledCalls(
        userType: String,
        page: Int,
        perPage: Int,
    ): OperationResult<ScheduledCallsResponse>

    suspend fun getCalendarEvents(
        userType: String,
        page: Int,
        perPage: Int,
        status: String
    ): Response<CalendarEventsResponse>
}
