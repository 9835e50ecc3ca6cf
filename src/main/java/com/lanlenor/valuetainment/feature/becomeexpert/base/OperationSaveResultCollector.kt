/*
 * Handles each save result by ending the loading state and showing any returned message as an
 * error dialog.
 */
package com.lanlenor.valuetainment.feature.becomeexpert.base

import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import kotlinx.coroutines.flow.FlowCollector

class OperationSaveResultCollector(
    private val activity: ProfileFormActivity
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Loading is hidden for every emission, so a null value still clears the indicator and
        // shows no dialog.
        activity.hideLoading()
        value?.let {
            activity.messageDialogError(activity.binding.root, it)
        }
    }
}
