/*
 * Applies one name validation result to the name input. An error sets the error background and
 * shows the error text; a valid result restores the normal background and hides the text.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.view.View
import androidx.core.content.ContextCompat
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.FlowCollector

class NameErrorCollector(private val activity: ProfileFormActivity): FlowCollector<ValidatorResult> {
    override suspend fun emit(value: ValidatorResult) {
        if (value.isError) {
            // The activity is the Context for the lookup, so the drawable is resolved against the
            // activity's theme.
            activity.binding.textInputLayoutName.background = ContextCompat.getDrawable(activity, R.drawable.edit_text_error_background)
            activity.binding.nameErrorText.visibility = View.VISIBLE
        } else {
            activity.binding.textInputLayoutName.background = ContextCompat.getDrawable(activity, R.drawable.edit_text_background)
            activity.binding.nameErrorText.visibility = View.GONE
        }
    }
}
