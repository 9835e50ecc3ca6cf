/*
 * Shows a screen of reviews, optionally for the expert whose id arrives as the ARG_EXPERT_ID
 * intent extra. The id goes to the Koin-built view model, whose summary state and paged reviews
 * are collected into Compose and passed to ReviewsListScreen. The screen's closing action finishes
 * the activity, and every resume logs a screen view.
 */
package com.lanlenor.valuetainment.feature.reviewslist

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.theme.MinnectTheme
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReviewsListActivity : BaseActivity() {

    companion object {
        const val ARG_EXPERT_ID = "ARG_EXPERT_ID"
    }

    /**
     * The lazy delegate reads the extra on first access in onCreate; a null id makes the view
     * model fall back to the stored user's expert id.
     */
    private val viewModel: ReviewsListViewModel by viewModel { parametersOf(getExpertId()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val summaryData = viewModel.summaryData.collectAsStateWithLifecycle()
            val items = viewModel.pagingReviews.collectAsLazyPagingItems()
            // Picked once per composition: no extra gives R.string.reviews, an extra gives
            // R.string.all_review.
            val titleResId = remember {
                if (getExpertId() == null) R.string.reviews else R.string.all_review
            }
            MinnectTheme {
                ReviewsListScreen(
                    title = stringResource(titleResId),
                    averageRating = summaryData.value?.rating,
                    totalRatings = summaryData.value?.totalRatings,
                    totalReviews = summaryData.value?.totalReviews,
                    reviews = items
                ) {
                    finish()
                }
            }
        }
    }

    private fun getExpertId(): String? {
        return intent?.getStringExtra(ARG_EXPERT_ID)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs the view again.
        get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }
}
