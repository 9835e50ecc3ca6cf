/*
 * Wraps a privacy click callback in a class and forwards each call to it.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

internal class PrivacyClickAction(
    private val onPrivacyClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onPrivacyClick()
    }
}
