/*
 * Shows the video-call rate validation result on the form and then calls isExpertOrUser on the
 * activity. An error result gives the rate field the error background and shows the error text.
 * Any other result restores the prices background and hides the text.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.core.content.ContextCompat
import android.view.View
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.FlowCollector

class ValidVideoCallCollector(private val activity: ProfileFormActivity) :
    FlowCollector<ValidatorResult> {

    override suspend fun emit(validate: ValidatorResult) {
        val videoCallBinding = activity.binding.videoCallAnswer
        with(videoCallBinding) {
            // Both branches set the background and the visibility, so a field marked as an error
            // returns to its normal look on the next result that is not an error.
            when{
                validate.isError -> {
                    videoCallRateEt.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.edit_text_error_background
                    )
                    textViewError.visibility = View.VISIBLE
                }
                else -> {
                    videoCallRateEt.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.edit_text_prices
                    )
                    textViewError.visibility = View.GONE
                }
            }
        }
        // Runs after every result, whether or not it is an error.
        activity.isExpertOrUser()
    }
}
