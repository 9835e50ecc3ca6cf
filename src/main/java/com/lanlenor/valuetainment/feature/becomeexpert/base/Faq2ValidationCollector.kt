/*
 * Turns each validation result for the second FAQ answer into UI state. Faq2ValidationObserver
 * sends it the non-null results from the ViewModel's emptyFaq2 while the activity is at least
 * started. emit then restyles the input and shows or hides its error text.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.view.View

import androidx.core.content.ContextCompat

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [ValidatorResult] emissions and updates UI state for the second FAQ answer field.
 *
 * @param activity Activity hosting the UI.
 */
internal class Faq2ValidationCollector(
    private val activity: ProfileFormActivity
) : FlowCollector<ValidatorResult> {
    override suspend fun emit(value: ValidatorResult) {
        // Both branches set the same two views, so the latest result decides the whole look.
        if (value.isError) {
            activity.binding.tvQues2InputName.background =
                ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
            activity.binding.faq2ErrorText.visibility = View.VISIBLE

        } else {
            activity.binding.tvQues2InputName.background =
                ContextCompat.getDrawable(activity, R.drawable.edit_text_background)
            // GONE, not INVISIBLE, also frees the error text's layout space.
            activity.binding.faq2ErrorText.visibility = View.GONE
        }
    }

}
