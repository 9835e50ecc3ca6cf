/*
 * Reads scheduled calls and calendar events for a user type from one repository, page by page. The
 * two methods return different shapes: a wrapped OperationResult for the call list and a raw
 * Retrofit Response for events.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CalendarEventsResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.repository.ScheduledCallsRepository
import retrofit2.Response

class ScheduledCallsGetUseCase(
    private val scheduledCallsRepository: ScheduledCallsRepository
) {
    suspend fun execute(
        userType: String,
        page: Int,
        perPage: Int
    ): OperationResult<ScheduledCallsResponse> =
        scheduledCallsRepository.getScheduledCalls(
            userType,
            page,
            perPage
        )

    /**
     * Callers must check this Response themselves, because an unsuccessful status is not turned
     * into an error here; status is passed through as given.
     */
    suspend fun executeCalendarEvents(
        userType: String,
        page: Int,
        perPage: Int,
        status: String
    ): Response<CalendarEventsResponse> =
        scheduledCallsRepository.getCalendarEvents(
            userType,
            page,
            perPage,
            status
        )
}
