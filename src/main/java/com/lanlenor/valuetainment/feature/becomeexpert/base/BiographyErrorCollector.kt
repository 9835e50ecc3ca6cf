/*
 * Shows the biography error text while the latest validation result is an error and hides it
 * otherwise; unlike the other field collectors, it leaves the input's background unchanged.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.lanlenor.valuetainment.core.validator.ValidatorResult
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.FlowCollector

class BiographyErrorCollector(
    private val activity: ProfileFormActivity,
) : FlowCollector<ValidatorResult> {
    override suspend fun emit(error: ValidatorResult) {
        if (error.isError) {
            activity.binding.bioErrorText.visibility = android.view.View.VISIBLE
        } else {
            activity.binding.bioErrorText.visibility = android.view.View.GONE
        }
    }
}
