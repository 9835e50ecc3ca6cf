package com.lanlenor.valuetainment.core.google

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * Asks Google Play for its in-app review card. Play decides whether the card is shown (it limits
 * how often), so nothing tells the caller; a failed request is only logged.
 */
fun launchGooglePlayReviewFlow(activity: Activity) {
    val reviewManager = ReviewManagerFactory.create(activity)
    runCatching {
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(activity, request.result)
            } else {
                Timber.tag("GooglePlayReview").e(request.exception, "Review flow request failed")
            }
        }
    }.onFailure { Timber.tag("GooglePlayReview").e(it, "Review flow unavailable") }
}
