/*
 * Mirrors each byline validation result onto the form: an error swaps the byline input's
 * background to the error drawable and shows the error text, and a valid result restores the
 * normal drawable and hides the text.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.FlowCollector

class BylineErrorCollector(private val activity: ProfileFormActivity) :
    FlowCollector<ValidatorResult> {
    /**
     * Each emission sets both views, so the screen always matches the latest result whatever came
     * before it.
     */
    override suspend fun emit(error: ValidatorResult) {
        if (error.isError) {
            activity.binding.tvbyline.background =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.edit_text_error_background,
                )
            activity.binding.bylineErrorText.visibility = android.view.View.VISIBLE
        } else {
            activity.binding.tvbyline.background =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.edit_text_background,
                )
            activity.binding.bylineErrorText.visibility = android.view.View.GONE
        }
    }
}
