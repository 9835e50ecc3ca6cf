/*
 * Callback that hides the join free/paid sheet by setting its shared visibility state to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

class JoinFreePaidSheetDismiss(
    private val showJoinFreePaidSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { showJoinFreePaidSheet.value = false }
}
