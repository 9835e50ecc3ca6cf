/*
 * Reflects each zip code validation result on the form by switching the zip code input layout
 * between the error and normal background drawables and showing or hiding the zip code error text
 * to match.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.FlowCollector

class ZipCodeErrorCollector(private val activity: ProfileFormActivity) :
    FlowCollector<ValidatorResult> {
    override suspend fun emit(error: ValidatorResult) {
        if (error.isError) {
            // The drawable is looked up from resources on every emission rather than kept in a
            // field.
            activity.binding.textInputLayoutZipCode.background =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.edit_text_error_background,
                )
            activity.binding.zipCodeErrorText.visibility = android.view.View.VISIBLE
        } else {
            activity.binding.textInputLayoutZipCode.background =
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.edit_text_background,
                )
            activity.binding.zipCodeErrorText.visibility = android.view.View.GONE
        }
    }
}
