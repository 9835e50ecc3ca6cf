package com.lanlenor.valuetainment.feature.categoryexperts.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.FeaturedExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

/**
 * A PagingSource implementation for fetching paginated featured experts data.
 * This class handles the loading, pagination, and error states when fetching data
 * from the ExpertsRepository.
 *
 * @property expertsRepository The repository providing access to the experts data
 * @property featuredExpertEntityMapper Utility for mapping featured expert entities to DTOs
 */
class FeaturedExpertsPagingSource(
    private val expertsRepository: ExpertsRepository,
    private val featuredExpertEntityMapper: FeaturedExpertEntityMapper
) : PagingSource<Int, FeaturedExpertDto>() {

    // Property to store the last known total items count
    var totalItems = 0

    private companion object {
        const val STARTING_PAGE_INDEX = 1
    }

    /**
     * Loads a page of featured experts based on the provided parameters.
     * @param params Contains the loading instructions including page key and size
     * @return LoadResult containing either the loaded page or an error
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeaturedExpertDto> {
        return try {
            val currentKey = params.key ?: STARTING_PAGE_INDEX
            when (val response = expertsRepository.getFeaturedExperts(
                params.loadSize,
                currentKey
            )) {
                is OperationResult.Success -> {
                    // Every successful load overwrites the count both here and in the shared
                    // AppState. A response without data sets both to 0.
                    totalItems = response.data?.results ?: 0
                    AppState.featuredTotalCount = response.data?.results ?: 0
                    val model =
                        response.data?.data?.featuredExperts?.map { featuredExpertEntityMapper.map(it) }?: emptyList()
                    LoadResult.Page(
                        data = model,
                        prevKey = if (currentKey <= 1) null else currentKey - 1,
                        nextKey = if (model.size >= params.loadSize) currentKey + 1 else null
                    )
                }
                is OperationResult.Error -> {
                    LoadResult.Error(
                        throwable = (Exception(response.message))
                    )
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Calculates the refresh key for the specified paging state.
     * This is used by the Paging library to determine which page should be
     * used when the PagingSource needs to be refreshed.
     *
     * @param state The current paging state
     * @return The calculated refresh key, or null if it cannot be determined
     */
    override fun getRefreshKey(state: PagingState<Int, FeaturedExpertDto>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Steps back from a neighbour key to the anchor page's own key: prevKey 2 gives 3, or
            // nextKey 4 gives 3. Returns null without an anchor, so the refresh starts from page
            // 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
