/*
 * Reflects each city validation result on the form by switching the city input layout between the
 * error and normal background drawables and showing or hiding the city error text to match.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.FlowCollector

class CityErrorCollector(private val activity: ProfileFormActivity) :
    FlowCollector<ValidatorResult> {
    override suspend fun emit(error: ValidatorResult) {
        if (error.isError) {
            activity.binding.textInputLayoutCity.background =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.edit_text_error_background,
                )
            activity.binding.cityErrorText.visibility = android.view.View.VISIBLE
        } else {
            activity.binding.textInputLayoutCity.background =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.edit_text_background,
                )
            // GONE, unlike INVISIBLE, makes the error text take no layout space while the city
            // value is valid.
            activity.binding.cityErrorText.visibility = android.view.View.GONE
        }
    }
}
