/*
 * Maps each non-null video answer validation result onto the video answer rate field and its error
 * text. VideoAnswerObserver delivers these results from the ViewModel's validVideoAnswerValue
 * while the activity is at least started.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.view.View

import androidx.core.content.ContextCompat

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [ValidatorResult] emissions and updates the video answer field UI.
 *
 * @param activity Activity hosting the UI.
 */
internal class VideoAnswerCollector(
    private val activity: ProfileFormActivity,
) : FlowCollector<ValidatorResult> {
    override suspend fun emit(value: ValidatorResult) {
        val videoAnswerBinding = activity.binding.videoAnswer
        if (value.isError) {
            videoAnswerBinding.videoAnswerRateEt.background =
                ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
            videoAnswerBinding.textViewError.visibility = View.VISIBLE
        } else {
            // The valid state uses the edit_text_prices background, not the plain edit text
            // background that the FAQ fields use.
            videoAnswerBinding.videoAnswerRateEt.background =
                ContextCompat.getDrawable(activity, R.drawable.edit_text_prices)
            videoAnswerBinding.textViewError.visibility = View.GONE
        }
        // This call sits after both branches, so it runs once for every emitted result, valid or
        // not.
        activity.isExpertOrUser()
    }

}
