/*
 * Shared no-argument callback that does nothing when invoked.
 */
package com.lanlenor.valuetainment.feature.circles.home

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
