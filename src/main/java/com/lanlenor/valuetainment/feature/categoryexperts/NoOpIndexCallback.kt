/*
 * A single shared index callback that ignores every index it gets.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

internal object NoOpIndexCallback : (Int) -> Unit {
    override fun invoke(index: Int) { /* no-op */ }
}
