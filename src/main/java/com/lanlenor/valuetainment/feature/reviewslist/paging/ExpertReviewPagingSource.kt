/*
 * Loads expert reviews page by page for the Paging library, keyed by a page number that starts at
 * 1. Each load reads the stored user to choose which use-case call to make. It then turns the
 * OperationResult into a page or an error.
 */
package com.lanlenor.valuetainment.feature.reviewslist.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse
import com.lanlenor.valuetainment.domain.ExpertReviewUseCase

class ExpertReviewPagingSource(
    private val expertId: String,
    private val expertReviewUseCase: ExpertReviewUseCase
) : PagingSource<Int, ExpertReviewResponse.ReviewModel>() {
    /**
     * Derives the page near the anchor: one after the closest page's previous key, or else one
     * before its next key. It is null when nothing is anchored.
     */
    override fun getRefreshKey(state: PagingState<Int, ExpertReviewResponse.ReviewModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ExpertReviewResponse.ReviewModel> {
        return try {
            // The first load has no key, so it starts at page 1.
            val page = params.key ?: 1
            // The signed-in user is stored as JSON in preferences
            val user = ApplicationClass.prefs?.let { prefs ->
                GsonBuilder().create().fromJson(
                    prefs.getValueString("UserInfo"),
                    UserEntity::class.java
                )
            }
            // A signed-in expert gets their own reviews, and expertId is not used.
            val result = if (user?.role == UserType.EXPERT.type)
                expertReviewUseCase.getExpertReviewListForExpert(page, params.loadSize)
            else
                expertReviewUseCase.getExpertReviewList(expertId,page, params.loadSize)
            when (result) {
                is OperationResult.Success -> {
                    val reviews = result.data?.reviewData?.reviews ?: listOf()
                    // A full page means more may follow: with loadSize 20, getting 20 reviews
                    // gives page+1 as the next key, while 19 ends paging. Nulls are dropped after
                    // this count.
                    LoadResult.Page(
                        reviews.filterNotNull(),
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (reviews.size >= params.loadSize) page + 1 else null
                    )
                }

                is OperationResult.Error -> LoadResult.Error(Throwable(result.message.toString()))
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a JSON parse failure, becomes a load error.
            LoadResult.Error(e)
        }
    }


}
