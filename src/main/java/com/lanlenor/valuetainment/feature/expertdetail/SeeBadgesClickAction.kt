/*
 * Wraps seeBadgesClicked in a new no-argument function value that just calls it.
 */
package com.lanlenor.valuetainment.feature.expertdetail

@Suppress("FunctionName")
internal fun SeeBadgesClickAction(
    seeBadgesClicked: () -> Unit
) = fun() = seeBadgesClicked()
