/*
 * Click handler for the support screen that opens a fixed terms and conditions page in a web view,
 * using the stored context.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import com.lanlenor.valuetainment.base.Utils

internal class OpenSupportTermsAction(val context: Context) : () -> Unit {
    override fun invoke() {
        Utils.openWebViewUrl("https://company.example/terms-conditions/", "", context)
    }
}
