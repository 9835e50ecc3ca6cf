/*
 * Pages available circles for a user who is not logged in, using the use case's logged-out call
 * with 1-based page numbers. Every returned circle becomes one item, with no ruby lookup and an
 * empty subscription plan list, so the page keeps the server's order and size. Error results and
 * thrown exceptions end the load with an error, while cancellation is passed on.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.domain.circles.GetAvailableCirclesUseCase
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import kotlin.coroutines.cancellation.CancellationException

class AvailableCirclesForLoggedOut(
    private val getAvailableCirclesUseCase: GetAvailableCirclesUseCase,
) : PagingSource<Int, CircleDetailsArgumentsData>() {

    /**
     * Returns the anchored page's own key, derived from a neighbouring key. A prevKey of 4 gives
     * 5, and a nextKey of 2 with no prevKey gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CircleDetailsArgumentsData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CircleDetailsArgumentsData> {
        return try {
            // A null key, as on the first load or a refresh with no anchor, means page 1.
            val page = params.key ?: 1

            when (val result = getAvailableCirclesUseCase.executeForLoggedOut(page, params.loadSize)) {
                is OperationResult.Error -> LoadResult.Error(Exception(result.message))
                is OperationResult.Success -> {
                    val circles = result.data?.data
                    val hasNextPage = result.data?.metadata?.hasNextPage

                    val finalList = mutableListOf<CircleDetailsArgumentsData>()
                    circles?.forEach { circle ->
                        val isFree = circle.type == "FREE"
                        // A missing id becomes an empty string, so such circles are still listed.
                        val circleId = circle.id ?: ""

                        val detail = CircleDetailsArgumentsData(
                            circleId = circleId,
                            circleTitle = circle.name.orEmpty(),
                            description = circle.description.orEmpty(),
                            imgUrl = circle.thumbnail.orEmpty(),
                            date = circle.startDate.orEmpty(),
                            isWaitList = circle.waitlistId != null,
                            joinForFree = isFree,
                            circleSubscriptionDataList = emptyList(),
                            memberCount = circle.memberCount ?: 0
                        )
                        finalList.add(detail)
                    }

                    // Page 1 has no previous key, and only a hasNextPage of exactly true yields
                    // page + 1.
                    LoadResult.Page(
                        data = finalList,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (hasNextPage == true) page + 1 else null
                    )
                }
            }
        } catch (e: Throwable) {
            // Any thrown exception other than cancellation is reported as itself.
            if (e is CancellationException) throw e
            LoadResult.Error(e)
        }
    }
}
