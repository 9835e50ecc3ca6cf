/*
 * Feeds the reviews screen a paged review list and an optional summary, both fetched through
 * ExpertReviewUseCase. The expert id is the constructor argument, or the stored user's expert id
 * when that is null. Only in that fallback case is the summary also loaded.
 */
package com.lanlenor.valuetainment.feature.reviewslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse
import com.lanlenor.valuetainment.domain.ExpertReviewUseCase
import com.lanlenor.valuetainment.feature.reviewslist.paging.ExpertReviewPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ReviewsListViewModel(
    argExpertId: String?,
    preferences: MinnectPreferences,
    private val expertReviewUseCase: ExpertReviewUseCase
) : ViewModel() {
    private var pagingSource: ExpertReviewPagingSource? = null
    private var expertId: String?

    init {
        // Init blocks and property initializers run in declaration order, so this runs before
        // _summaryData and pagingReviews are initialized.
        if (argExpertId == null) {
            val userInfo = preferences.userInfo
            expertId = userInfo?.expert?.id
            loadSummaryData()
        } else {
            expertId = argExpertId
        }
    }

    private val _summaryData: MutableStateFlow<ExpertReviewResponse?> = MutableStateFlow(null)
    val summaryData = _summaryData as StateFlow<ExpertReviewResponse?>

    /**
     * Loads 15 items at first and per page, and requests the next page once the user is within 5
     * items of the end; without placeholders, the list holds only loaded items.
     */
    val pagingReviews: Flow<PagingData<ExpertReviewResponse.ReviewModel>> = Pager(
        config = PagingConfig(
            pageSize = 15,
            prefetchDistance = 5,
            initialLoadSize = 15,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { getPagingSource()!! }
    )
        .flow
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)

    private fun loadSummaryData() {
        viewModelScope.launch {
            // A non-success result is ignored, leaving the summary null.
            expertReviewUseCase.getExpertReviewListForExpert(1, 1).let { result ->
                if (result is OperationResult.Success<*>) {
                    _summaryData.value = result.data as ExpertReviewResponse?
                }
            }
        }
    }

    // Reuses the current source until the pager invalidates it
    private fun getPagingSource(): ExpertReviewPagingSource? {
        val id = expertId
        // True when no source exists yet or the pager has invalidated it (for example, on
        // refresh); a live source is returned as is.
        if (pagingSource?.invalid != false) {
            pagingSource = ExpertReviewPagingSource(id!!, expertReviewUseCase)
        }
        return pagingSource
    }
}
