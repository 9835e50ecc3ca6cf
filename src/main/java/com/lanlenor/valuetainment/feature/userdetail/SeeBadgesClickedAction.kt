/*
 * Wraps a no-argument callback and forwards each invocation to it unchanged.
 */
package com.lanlenor.valuetainment.feature.userdetail

internal class SeeBadgesClickedAction(
    private val seeBadgesClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        seeBadgesClicked()
    }
}
