/*
 * Reflects each country validation result on the form by switching the country input layout
 * between the error and normal background drawables and showing or hiding the country error text
 * to match.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.FlowCollector

class CountryErrorCollector(private val activity: ProfileFormActivity) :
    FlowCollector<ValidatorResult> {
    override suspend fun emit(error: ValidatorResult) {
        // Only isError decides the branch, and nothing else from the result reaches the views, so
        // the error text stays whatever the layout defines.
        if (error.isError) {
            activity.binding.textInputLayoutCountry.background =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.edit_text_error_background,
                )
            activity.binding.countryErrorText.visibility = android.view.View.VISIBLE
        } else {
            activity.binding.textInputLayoutCountry.background =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.edit_text_background,
                )
            activity.binding.countryErrorText.visibility = android.view.View.GONE
        }
    }
}
