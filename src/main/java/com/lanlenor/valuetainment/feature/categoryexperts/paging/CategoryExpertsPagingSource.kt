package com.lanlenor.valuetainment.feature.categoryexperts.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.ExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.domain.ExpertsUseCase

class CategoryExpertsPagingSource(
    private val expertsUseCase: ExpertsUseCase,
    private val expertEntityMapper: ExpertEntityMapper,
    private val filtersEntity: FiltersEntity,
) : PagingSource<Int, FeaturedExpertDto>() {

    var totalItems = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeaturedExpertDto> {
        // Pages are 1-based; the initial load has no key and starts at page 1.
        val position = params.key ?: 1
        // Mutates the shared filtersEntity; if pagination is null, no page or size is set.
        filtersEntity.pagination?.per_page = params.loadSize
        filtersEntity.pagination?.page = position
        return try {
            when (val result = expertsUseCase.execute(filtersEntity)) {
                is OperationResult.Error -> {
                    LoadResult.Error(Exception(result.message))
                }
                is OperationResult.Success -> {
                    // Zero when the response omits the count; overwritten on every successful
                    // page.
                    totalItems = result.data?.data?.results ?: 0
                    AppState.expertsTotalCount = result.data?.data?.results ?: 0
                    val nextElems = result.data?.data?.experts?.map {
                        expertEntityMapper.map(it)
                    } ?: emptyList()
                    // A page shorter than loadSize ends paging; with loadSize 20, a full 20-item
                    // page 2 gives nextKey 3.
                    LoadResult.Page(
                        data = nextElems,
                        prevKey = if (position <= 1) null else position - 1,
                        nextKey = if (nextElems.size < params.loadSize) null else position + 1
                    )
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, FeaturedExpertDto>): Int? {
        // Try to find the page key of the closest page to anchorPosition, from
        // either the prevKey or the nextKey, but you need to handle nullability
        // here:
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey null -> anchorPage is the initial page, so
        //    just return null.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's key: prevKey 2 gives 3, or, on the first page, nextKey 2
            // gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
