/*
 * Hands both repository calls to the injected ScheduledCallDataSource without changing the
 * arguments or the results.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CalendarEventsResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.remote.ScheduledCallDataSource
import retrofit2.Response

class ScheduledCallsRepositoryImp(
    private val scheduledCallsDataSource: ScheduledCallDataSource
) : ScheduledCallsRepository {

    override suspend fun getScheduledCalls(
        userType: String,
        page: Int,
        perPage: Int,
    ): OperationResult<ScheduledCallsResponse> {
        // The data source already wraps failures in OperationResult, so nothing is caught here.
        return scheduledCallsDataSource.getScheduledCalls(userType, page, perPage)
    }

    override suspend fun getCalendarEvents(
        userType: String,
        page: Int,
        perPage: Int,
        status: String
    ): Response<CalendarEventsResponse> {
        // Whatever the data source returns or throws reaches the caller unchanged. With
        // ScheduledCallsDataSourceImp, exceptions from this call are caught nowhere in this chain.
        return scheduledCallsDataSource.getCalendarEvents(userType, page, perPage, status)
    }
}
