/*
 * Turns the user's circles into paged CircleDetailsArgumentsData items for the Paging library,
 * with pages numbered from 1. Each load asks for one page of circles by page number. It then
 * collects the sender ids from each circle's latest message and makes one member-info call with
 * them. It also makes one batch-subscription call for the user role, and joins both results onto
 * every circle. Only paid circles whose batch subscription has a cancel date get an extra
 * per-circle subscription call. A failed member or subscription call only leaves those fields
 * empty, while a failed circles call fails the whole page.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.circles.model.User
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.GetMyCirclesUseCase
import com.lanlenor.valuetainment.domain.circles.SubscriptionInfoUseCase
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class MyCirclesPagingSource(
    private val getMyCirclesUseCase: GetMyCirclesUseCase,
    private val circlesRepository: CirclesRepository,
    private val circleMemberInfoUseCase: CircleMemberInfoUseCase,
    private val subscriptionInfoUseCase: SubscriptionInfoUseCase,
    private val userRole: UserType
) : PagingSource<Int, CircleDetailsArgumentsData>() {

    /**
     * Both branches give the anchor page's own number. For example, a page with prevKey 2 gives 3,
     * and the first page (prevKey null, nextKey 2) gives 1. A null anchor gives null, so the load
     * starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CircleDetailsArgumentsData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CircleDetailsArgumentsData> {
        // Any exception other than cancellation becomes an Error that carries the original cause.
        return try {
            // A null key means a first load or a refresh with no anchor, so it starts at page 1,
            // and loadSize is sent as the page size.
            val pageNumber = params.key ?: 1
            val response = getMyCirclesUseCase.execute(pageNumber, params.loadSize)
            when (response) {
                is OperationResult.Error -> {
                    // Only the message is kept, so the Error result carries no original cause
                    // here.
                    Timber.e(response.message)
                    LoadResult.Error(java.lang.Exception(response.message))
                }

                is OperationResult.Success -> {
                    val circleDetail = mutableListOf<CircleDetailsArgumentsData>()
                    val myCirclesResponse = (response.data)
                    // A null or false hasNextPage ends paging, because nextKey becomes null.
                    val isLoadMore = myCirclesResponse?.metadata?.hasNextPage
                    val myCircleList = mutableListOf<String>()
                    // A circle adds an id only if its first latest message has a sender with at
                    // least one external id, and duplicate ids are kept.
                    myCirclesResponse?.data?.forEach { myCircle ->
                        val senderId = myCircle.latestMessages?.firstOrNull()
                            ?.sender?.externalIds?.firstOrNull()
                        senderId?.let {
                            myCircleList.add(it)
                        }
                    }
                    val myCircles = myCirclesResponse?.data
                    // A result that is not Success becomes null through the safe cast, which
                    // leaves every sender name empty rather than failing the page.
                    val circleResponse =
                        (circleMemberInfoUseCase.execute(myCircleList) as? OperationResult.Success)
                            ?.data
                    val batchSubscription =
                        (circlesRepository.getBatchSubscription(userRole.type) as? OperationResult.Success)?.data

                    myCircles?.forEach { item ->
                        var lastSender: User? = null
                        if (item.latestMessages?.isNotEmpty() == true) {
                            // The user matches when chatServiceId equals the first external id of
                            // the first message's sender, and no match gives an empty name.
                            lastSender = circleResponse?.data?.users?.firstOrNull {
                                it.chatServiceId ==
                                        item.latestMessages.firstOrNull()?.sender?.externalIds?.firstOrNull()
                            }
                        }

                        // With both names the result is "First Last", and with only a first name
                        // it is that name. A missing first name gives "" even when a last name
                        // exists.
                        val lastSenderName =
                            if (lastSender?.firstName != null && lastSender.lastName != null)
                                lastSender.firstName + " " + lastSender.lastName
                            else lastSender?.firstName ?: ""

                        // Only an exact "PAID" marks a circle as paid, and null or any other value
                        // counts as free.
                        val isFree =
                            if (item.type == "PAID") false else true

                        val circleStatus =
                            if (item.userStatus == null) "ACTIVE" else item.userStatus
                        var lastMessage =
                            item.latestMessages?.firstOrNull()?.content ?: ""
                        // An attachment message shows the fixed text instead of its content.
                        if (item.latestMessages?.isNotEmpty() == true && item.latestMessages.first().messageType == "ATTACHMENT") {
                            lastMessage = "Attachment"
                        }

                        // The batch entry is matched by circleEntityServiceId equal to the circle
                        // id.
                        val batchCircle =
                            batchSubscription?.data?.batchCircle?.firstOrNull { it.circleEntityServiceId == item?.id }

                        // The comparison is with lowercase "paid", unlike the "PAID" check above.
                        // Each matching circle makes its own call in turn inside the loop.
                        val subscriptionInfo = if (batchCircle?.batchCircle?.subscriptionType == "paid" &&
                            !batchCircle.canceledDate.isNullOrEmpty()
                        ) {
                            (subscriptionInfoUseCase.execute(userRole.type, item.id ?: "")
                                    as? OperationResult.Success)?.data
                        } else null
                        // subscriptionEndDate is nextBillingDate only when the fetched
                        // subscription has a non-empty canceledDate, and otherwise it is "".
                        val journeyDetail = CircleDetailsArgumentsData(
                            circleId = item.id ?: "",
                            circleTitle = item.name ?: "",
                            description = item.description ?: "",
                            imgUrl = item.thumbnail ?: "",
                            date = item.startDate ?: "",
                            joinForFree = isFree,
                            sender = lastSenderName,
                            sentAt = Utils.transformUTCDateTime(
                                item.latestMessages?.firstOrNull()?.sentAt ?: "", "h:mm a"
                            ),
                            unreadCount = item.unreadCount ?: 0,
                            status = item.status ?: "AVAILABLE",
                            memberCount = item.memberCount ?: 0,
                            latestMessageContent = lastMessage,
                            userStatus = circleStatus,
                            subscriptionEndDate = if (subscriptionInfo?.data?.subscription?.canceledDate.isNullOrEmpty()) "" else subscriptionInfo?.data?.nextBillingDate
                                ?: ""
                        )
                        circleDetail.add(journeyDetail)
                    }
                    // For example, page 3 with hasNextPage true gives prevKey 2 and nextKey 4, and
                    // page 1 always gets prevKey null.
                    LoadResult.Page(
                        data = circleDetail,
                        prevKey = if (pageNumber == 1) null else pageNumber - 1,
                        nextKey = if (isLoadMore == true) pageNumber + 1 else null
                    )
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops normally instead of the cancellation
            // showing up as an error page.
            if (e is CancellationException) throw e
            LoadResult.Error(e)
        }
    }
}
