package com.lanlenor.valuetainment.feature.expertdetail

/**
 * Wraps the callback in a no-argument function for click handlers.
 */
@Suppress("FunctionName")
private fun SeeBadgesClickAction(
    seeBadgesClicked: () -> Unit
) = fun() = seeBadgesClicked()
