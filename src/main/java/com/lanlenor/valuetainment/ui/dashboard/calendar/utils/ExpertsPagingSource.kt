/*
 * Feeds a Paging 3 list of experts by calling the experts use case once per page, reusing one
 * filters object whose pagination fields are rewritten before each call. A successful call becomes
 * a page of experts, and the result count it reports is copied to this source and to the shared
 * AppState. A failed result or a thrown exception becomes an error page. A refresh restarts from
 * the page nearest to where the user was viewing.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.domain.ExpertsUseCase

/**
 * Pages through the expert search results for the given filters (1-based pages, page size taken
 * from the Pager's load size).
 */
class ExpertsPagingSource(
    private val expertsUseCase: ExpertsUseCase,
    private val filtersEntity: FiltersEntity,
) : PagingSource<Int, ExpertEntity>() {

    /**
     * Overwritten on every successful load with the reported results count. It stays 0 until the
     * first success, and errors leave it unchanged.
     */
    var totalItems = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ExpertEntity> {
        val position = params.key ?: 1
        // The filters instance is mutated in place, so it always holds the last requested page.
        // When pagination is null both assignments are skipped, and the use case runs with
        // whatever paging the filters already carry.
        filtersEntity.pagination?.per_page = params.loadSize
        filtersEntity.pagination?.page = position
        return try {
            when (val result = expertsUseCase.execute(filtersEntity)) {
                is OperationResult.Error -> LoadResult.Error(Exception(result.message))
                is OperationResult.Success -> {
                    totalItems = result.data?.data?.results ?: 0
                    AppState.expertsTotalCount = totalItems
                    val experts = result.data?.data?.experts ?: emptyList()
                    // With a loadSize of 20, page 3 returning 20 experts gives prevKey 2 and
                    // nextKey 4. Returning only 12 ends the list, because nextKey is null. Page 1
                    // never has a previous key.
                    LoadResult.Page(
                        data = experts,
                        prevKey = if (position <= 1) null else position - 1,
                        nextKey = if (experts.size < params.loadSize) null else position + 1
                    )
                }
            }
        } catch (e: Exception) {
            // Anything the use case throws is caught here and returned as a load error instead of
            // crashing the pager.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ExpertEntity>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Uses the page that holds the anchor: its prevKey + 1, or else its nextKey − 1. For
            // example, prevKey 2 refreshes page 3. With no anchor it returns null, and the load
            // then starts at page 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
}
