/*
 * Serves as a no-argument callback that closes the wait-list success sheet by setting its shared
 * Boolean state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

internal class JoinWaitListSuccessSheetContentDismiss(
    private val showJoinWaitListSuccessSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showJoinWaitListSuccessSheet.value = false
    }
}
