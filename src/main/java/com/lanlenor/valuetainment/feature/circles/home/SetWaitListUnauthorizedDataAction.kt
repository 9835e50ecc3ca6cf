/*
 * Turns a MutableState<String> into a String callback; each call replaces the held value, so only
 * the most recent string remains.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.runtime.MutableState

@Suppress(
    "ktlint:standard:property-naming",
)
internal class SetWaitListUnauthorizedDataAction(
    private val unauthorizedDialogCircleData: MutableState<String>,
) : Function1<String, Unit> {
    public override fun invoke(string: String) {
        unauthorizedDialogCircleData.value = string
    }
}
