/*
 * Wraps a terms click callback in a class and forwards each call to it.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

internal class TermsClickAction(
    private val onTermsClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onTermsClick.invoke()
    }
}
