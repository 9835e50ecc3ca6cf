package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.view.View

import androidx.core.content.ContextCompat

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [ValidatorResult] emissions for the text answer field and updates UI accordingly.
 *
 * @param activity Activity hosting the UI.
 * @param observer Setup observer whose activity supplies the context for the error drawable.
 */
internal class TextAnswerCollector(
    private val activity: ProfileFormActivity,
    private val observer: ProfileFormActivitySetupObserver
) : FlowCollector<ValidatorResult> {
    /**
     * The error drawable is loaded with the setup observer's activity as context. The valid state
     * uses the prices background, not the plain edit text one.
     */
    override suspend fun emit(value: ValidatorResult) {
        val textAudioAnswer = activity.binding.textAudioAnswer
        if (value.isError) {
            textAudioAnswer.textAnswerRateEt.background =
                ContextCompat.getDrawable(observer.activity, R.drawable.edit_text_error_background)
            textAudioAnswer.textViewError.visibility = View.VISIBLE
        } else {
            textAudioAnswer.textAnswerRateEt.background =
                ContextCompat.getDrawable(activity, R.drawable.edit_text_prices)
            textAudioAnswer.textViewError.visibility = View.GONE
        }
        // Runs after every result, valid or not, once the field's look has been updated.
        activity.isExpertOrUser()
    }

}
