package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import com.lanlenor.valuetainment.base.extensions.navigateToSupport

/**
 * Zero-argument callback handed to SupportScreen; opens support through the Context extension.
 */
internal class NavigateToSupportAction(val context: Context) : () -> Unit {
    override fun invoke() {
        context.navigateToSupport()
    }
}
