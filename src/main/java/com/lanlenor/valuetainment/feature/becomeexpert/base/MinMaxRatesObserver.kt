/*
 * Applies the expert rate limits to the form. Each of the three answer types (text or audio, video
 * answer, video call) gets an error message built from its own minimum and maximum, and its rate
 * field is prefilled with that minimum. A null value leaves the form unchanged.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertMinMaxRates
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

class MinMaxRatesObserver(private val activity: ProfileFormActivity): (ExpertMinMaxRates?) -> Unit {
    override fun invoke(minMax: ExpertMinMaxRates?) {
        minMax?.let {
            val minTextRate = it.minTextRate
            val maxTextRate = it.maxTextRate
            val minVideoRate = it.minVideoRate
            val maxVideoRate = it.maxVideoRate
            val minCallRate = it.minCallRate
            val maxCallRate = it.maxCallRate
            // One string resource serves all three fields and takes two arguments, minimum then
            // maximum, as strings; this sets only the text and leaves its visibility alone.
            activity.binding.textAudioAnswer.textViewError.text =
                activity.getString(
                    R.string.error_out_of_min_max_rate,
                    minTextRate.toString(),
                    maxTextRate.toString()
                )
            activity.binding.videoAnswer.textViewError.text =
                activity.getString(
                    R.string.error_out_of_min_max_rate,
                    minVideoRate.toString(),
                    maxVideoRate.toString()
                )
            activity.binding.videoCallAnswer.textViewError.text =
                activity.getString(
                    R.string.error_out_of_min_max_rate,
                    minCallRate.toString(),
                    maxCallRate.toString()
                )
            // The first $ is literal because another $ follows it, so a minimum that prints as 10
            // becomes "$10".
            val textAudioRate = "$$minTextRate"
            val videoAnswerRate = "$$minVideoRate"
            val videoCallRate = "$$minCallRate"
            // Writing the minimum into each field replaces whatever the field held before.
            activity.binding.textAudioAnswer.textAnswerRateEt.setText(textAudioRate)
            activity.binding.videoAnswer.videoAnswerRateEt.setText(videoAnswerRate)
            activity.binding.videoCallAnswer.videoCallRateEt.setText(videoCallRate)
        }
    }

}
