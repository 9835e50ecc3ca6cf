/*
 * No-argument callback that passes a fixed terms and conditions URL, an empty second argument and
 * the given context to Utils.openWebViewUrl.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import com.lanlenor.valuetainment.base.Utils

internal class OpenTermsAndConditionsAction(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        Utils.openWebViewUrl(
            "https://www.company.example/terms-conditions/",
            "",
            context
        )
    }
}
