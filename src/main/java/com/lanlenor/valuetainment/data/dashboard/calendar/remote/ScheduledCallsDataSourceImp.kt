/*
 * Sends every request through the Retrofit service, using the auth string fixed at construction as
 * the first argument. Scheduled calls are turned into an OperationResult, while calendar events
 * pass through untouched.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CalendarEventsResponse
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsResponse
import retrofit2.Response

class ScheduledCallsDataSourceImp constructor(
    private val serviceScheduledCalls: ServiceScheduledCalls,
    private val auth: String
) : ScheduledCallDataSource {

    override suspend fun getScheduledCalls(
        userType: String,
        page: Int,
        perPage: Int,
    ): OperationResult<ScheduledCallsResponse> {
        return try {
            val response = serviceScheduledCalls.getScheduledCalls(auth, userType, page, perPage)
            // Success needs both a 2xx status and a non-null body, so a 2xx reply with no body
            // falls to the Error branch with the error body.
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(
                    response.body()!!
                )
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (e: Exception) {
            // Any exception from the call, such as a network failure, becomes an Error built with
            // no arguments, so the exception itself is not passed on.
            OperationResult.Error()
        }
    }

    override suspend fun getCalendarEvents(
        userType: String,
        page: Int,
        perPage: Int,
        status: String
    ): Response<CalendarEventsResponse> {
        // There is no try/catch here, so exceptions from the service call reach the caller.
        return serviceScheduledCalls.getCalendarEvents(
            auth,
            userType,
            page,
            perPage,
            status
        )
    }


}
