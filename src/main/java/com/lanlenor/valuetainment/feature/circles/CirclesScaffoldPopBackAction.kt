/*
 * Throttled back action that calls the navigation callback and records the time of each accepted
 * call.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableLongState

class CirclesScaffoldPopBackAction(
    private val popBackNavigation: () -> Unit, private val lastPopped: MutableLongState
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignores repeated back taps within two seconds.
        if (now - lastPopped.longValue > 2000L) {
            // The check is strict greater-than, so a tap exactly 2000 ms after the last accepted
            // one is still ignored.
            lastPopped.longValue = now
            popBackNavigation()
        }
    }
}
