/*
 * Turns pages of available circles into screen items for the Paging library. Each page comes from
 * the use case, then the repository is asked for ruby entries for that page's circle ids, and the
 * two lists are joined by id. Keys are 1-based page numbers, and each matching ruby entry's
 * subscription plans are copied into the item. A failure of either call ends the load with an
 * error, and cancellation is passed on.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData
import com.lanlenor.valuetainment.data.circles.remote.RubyCircles
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.GetAvailableCirclesUseCase
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import kotlin.coroutines.cancellation.CancellationException

class AvailableCirclePagingSource(
    private val getAvailableCirclesUseCase: GetAvailableCirclesUseCase,
    private val repository: CirclesRepository
) : PagingSource<Int, CircleDetailsArgumentsData>() {

    /**
     * Gives the key of the page nearest the anchor. A page with prevKey 2 yields 3, and the first
     * page (prevKey null, nextKey 2) yields 1. With no anchor it returns null, and the load then
     * starts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CircleDetailsArgumentsData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CircleDetailsArgumentsData> {
        return try {
            // A null key, as on the first load, means page 1.
            val page = params.key ?: 1

            // The requested load size is passed as the page size for this page number.
            when (val result = getAvailableCirclesUseCase.execute(page, params.loadSize)) {
                is OperationResult.Error -> LoadResult.Error(Exception(result.message))
                is OperationResult.Success -> {
                    val circles = result.data?.data
                    val hasNextPage = result.data?.metadata?.hasNextPage
                    // Circles without an id are sent as empty strings. When there are no circles,
                    // an empty id list is still sent to the repository.
                    val ids = circles?.map { it.id ?: "" } ?: emptyList()

                    // If the ruby lookup fails, the load returns an error for this page.
                    val ruby: List<RubyCircles>? = when (val rubyResult = repository.getRubyCircles(ids)) {
                        is OperationResult.Success -> rubyResult.data?.data?.rubyCircles
                        is OperationResult.Error -> return LoadResult.Error(Exception(rubyResult.message))
                        else -> null
                    }

                    // Only circles with a matching ruby entry are listed, together with its subscription plans
                    val finalList = mutableListOf<CircleDetailsArgumentsData>()
                    // Each circle is checked against every ruby entry, so a circle matching two
                    // entries appears twice. A null ruby list yields an empty page.
                    circles?.forEach { circle ->
                        val circleId = circle.id
                        // Only the exact type string "FREE" marks a circle as free to join.
                        val isFree = circle.type == "FREE"

                        ruby?.forEach { rubyItem ->
                            val subscriptionList = mutableListOf<CircleSubscriptionData>()
                            if (circleId == rubyItem.serviceId) {
                                rubyItem.subscriptionPlans.forEach { subscriptionPlan ->
                                    val newPlan = CircleSubscriptionData(
                                        id = subscriptionPlan.id,
                                        stripeProductPriceId = subscriptionPlan.stripeProductPriceId,
                                        interval = subscriptionPlan.interval,
                                        price = subscriptionPlan.price,
                                        currency = subscriptionPlan.currency
                                    )

                                    subscriptionList.add(newPlan)
                                }

                                val detail = CircleDetailsArgumentsData(
                                    circleId = circleId,
                                    circleTitle = circle.name.orEmpty(),
                                    description = circle.description.orEmpty(),
                                    imgUrl = circle.thumbnail.orEmpty(),
                                    date = circle.startDate.orEmpty(),
                                    isWaitList = circle.waitlistId != null,
                                    joinForFree = isFree,
                                    circleSubscriptionDataList = subscriptionList,
                                    memberCount = circle.memberCount ?: 0
                                )
                                finalList.add(detail)
                            }
                        }
                    }

                    // Page 1 has no prevKey, which stops backward loading. A missing or false
                    // hasNextPage ends the list. Paging forward follows hasNextPage, not how many
                    // circles survived the ruby filter.
                    LoadResult.Page(
                        data = finalList,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (hasNextPage == true) page + 1 else null
                    )
                }
            }
        } catch (e: Throwable) {
            // Any exception from either call, other than cancellation, is reported as itself.
            if (e is CancellationException) throw e
            LoadResult.Error(e)
        }
    }
}
