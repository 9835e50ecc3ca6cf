/*
 * Serves as a no-argument callback that hides a success sheet by setting the shared Boolean state
 * to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class JoinWaitListSuccessDismiss(
    private val showJoinWaitListSuccessSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showJoinWaitListSuccessSheet.value = false
    }
}
