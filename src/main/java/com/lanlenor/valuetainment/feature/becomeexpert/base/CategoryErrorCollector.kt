package com.lanlenor.valuetainment.feature.becomeexpert.base

import android.view.View

import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects category validation results and updates error visibility in the UI.
 *
 * @param activity Activity hosting the UI.
 */
internal class CategoryErrorCollector(
    private val activity: ProfileFormActivity
) : FlowCollector<Boolean> {
    /**
     * true shows the category error text. false hides it with GONE, which frees its layout space.
     */
    override suspend fun emit(value: Boolean) {
        activity.binding.categoryErrorText.visibility =
            if (value) View.VISIBLE else View.GONE
    }
}
