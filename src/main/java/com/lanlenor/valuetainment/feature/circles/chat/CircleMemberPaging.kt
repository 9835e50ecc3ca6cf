/*
 * Loads one circle's members for Paging 3, ten at a time, using 1-based page numbers as keys. For
 * each page it fetches the member list, then looks up profile details for all of the page's
 * external ids in one batched call. It joins each member to the first user whose chatServiceId is
 * among that member's external ids. A failure in either call produces a load error instead of a
 * partial page.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CircleMemberData
import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMembersUseCase
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class CircleMemberPaging(
    private val circleId: String,
    private val circlesMembersUseCase: CircleMembersUseCase,
    private val circleMemberInfoUseCase: CircleMemberInfoUseCase
) :
    PagingSource<Int, CircleMemberData>() {

    override fun getRefreshKey(state: PagingState<Int, CircleMemberData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Yields the anchor page's own key: prevKey 2 gives 3, and a first page (prevKey null)
            // with nextKey 2 gives 1; if both keys are null the refresh starts from page 1.
            anchorPage?.prevKey?.plus(1) ?: (anchorPage?.nextKey?.minus(1))
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CircleMemberData> {
        return try {
            // The initial load has no key, so it requests page 1.
            val page = params.key ?: 1
            when (val circlesResult = circlesMembersUseCase.execute(circleId, 10, page)) {
                is OperationResult.Success -> {
                    val circleMembers: MutableList<CircleMemberData> = mutableListOf()
                    val result = circlesResult.data
                    val externalIds = result?.data?.flatMap { it.externalIds }
                    // A single details request covers the whole page; a null member list sends an
                    // empty id list.
                    val membersResult = circleMemberInfoUseCase.execute(externalIds.orEmpty())
                    val hasNext = result?.metadata?.hasNextPage ?: false
                    val total = result?.metadata?.total
                    // If the page has no members, this loop never runs, so a failed details result
                    // is not checked and an empty page is returned.
                    result?.data?.forEach { memberResponse ->
                        when (membersResult) {
                            is OperationResult.Success -> {
                                // When no user matches, the text fields fall back to empty strings
                                // and the flags to false, while presence and role still come from
                                // the member response.
                                val memberInfo = membersResult.data?.data?.users?.find {
                                    memberResponse.externalIds.contains(it.chatServiceId)
                                }
                                circleMembers.add(
                                    CircleMemberData(
                                        total = total ?: 0,
                                        firstName = memberInfo?.firstName ?: "",
                                        lastName = memberInfo?.lastName ?: "",
                                        urlPicture = memberInfo?.urlPicture ?: "",
                                        byLine = memberInfo?.byLine ?: "",
                                        presence = memberResponse.isOnline,
                                        chatServiceId = memberInfo?.chatServiceId ?: "",
                                        hasExpertProfile = memberInfo?.isExpert ?: false,
                                        expertId = memberInfo?.expertId ?: "",
                                        individualId = memberInfo?.individualId ?: "",
                                        isVerified = memberInfo?.isVerified ?: false,
                                        role = memberResponse.roles.firstOrNull() ?: ""
                                    )
                                )
                            }

                            is OperationResult.Error -> {
                                Timber.e("Error fetching circle members: ${membersResult.message}")
                                // This returns from load itself, so one failed details lookup
                                // discards the whole page.
                                return LoadResult.Error<Int, CircleMemberData>(Exception(membersResult.message))
                            }
                        }
                    }
                    // Missing metadata counts as no next page, which ends forward paging; page 1
                    // gets no previous key.
                    return LoadResult.Page(
                        data = circleMembers,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (hasNext) page + 1 else null
                    )
                }

                is OperationResult.Error -> {
                    Timber.e("Error fetching circle members: ${circlesResult.message}")
                    LoadResult.Error(Exception(circlesResult.message))
                }
            }
        } catch (e: Throwable) {
            // Any thrown failure other than cancellation becomes an error result that carries the
            // original cause.
            if (e is CancellationException) throw e
            return LoadResult.Error(e)
        }
    }
}
