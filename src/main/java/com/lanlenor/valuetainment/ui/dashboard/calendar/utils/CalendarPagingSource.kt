/*
 * Loads one tab's scheduled calls from the use case page by page. Each page's events are stamped
 * with the response total. A failed call, a missing body, a non-success status or any thrown
 * exception becomes an error result instead of a page.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.domain.ScheduledCallsGetUseCase

/**
 * Pages through the calendar events of one tab (1-based pages). Every item carries the tab's total
 * in totalCallCount, which the list header shows.
 */
class CalendarPagingSource(
    private val useCase: ScheduledCallsGetUseCase,
    private val userType: String,
    private val tabStatus: TabStatus,
) : PagingSource<Int, ScheduledCallsEntity>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ScheduledCallsEntity> {
        // The first load has no key and starts at page 1.
        val page = params.key ?: 1
        return try {
            val response = useCase.executeCalendarEvents(userType, page, params.loadSize, tabStatus.title)
            val body = response.body()
            if (!response.isSuccessful || body == null || body.status != OperationResultType.SUCCESS.type) {
                // An empty HTTP message falls back to a fixed text, so the error always carries a
                // message.
                return LoadResult.Error(Exception(response.message().ifEmpty { "Calendar events could not be loaded" }))
            }
            // onEach changes the events in place and returns the same list.
            val events = body.data.events.onEach { it.totalCallCount = body.total }
            LoadResult.Page(
                data = events,
                prevKey = if (page <= 1) null else page - 1,
                nextKey = if (body.has_more && events.isNotEmpty()) page + 1 else null,
            )
        } catch (e: Exception) {
            // Network and parsing exceptions end up here, which Paging shows as a load error that
            // can be retried.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ScheduledCallsEntity>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Finds the page that holds the anchor: prevKey 2 reloads page 3, and on page 1 (no
            // prevKey) nextKey 2 minus 1 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
}
