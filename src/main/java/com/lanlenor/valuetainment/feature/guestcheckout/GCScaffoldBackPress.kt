package com.lanlenor.valuetainment.feature.guestcheckout

import androidx.compose.runtime.MutableState

private class GCScaffoldBackPress(
    val popBackNavigation: () -> Unit,
    val lastPopped: MutableState<Long>
) : () -> Unit {
    override operator fun invoke() {
        val time = System.currentTimeMillis()
        // Ignore back presses that come within two seconds of the last one
        if (time - lastPopped.value > 2000L) {
            lastPopped.value = time
            popBackNavigation()
        }
    }
}
