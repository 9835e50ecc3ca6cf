/*
 * Shared string callback that ignores its argument and does nothing.
 */
package com.lanlenor.valuetainment.feature.circles.home

private object NoOpStringAction : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
