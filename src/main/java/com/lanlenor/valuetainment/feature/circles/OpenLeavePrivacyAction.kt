/*
 * Click handler for the leave screen that opens a fixed privacy policy page in a web view, using
 * the stored context.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import com.lanlenor.valuetainment.base.Utils

internal class OpenLeavePrivacyAction(val context: Context) : () -> Unit {
    override fun invoke() {
        Utils.openWebViewUrl("https://company.example/privacy-policy/", "", context)
    }
}
