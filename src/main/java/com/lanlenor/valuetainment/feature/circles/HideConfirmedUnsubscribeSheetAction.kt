/*
 * No-argument callback that hides a sheet by setting the visibility state it holds to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState

class HideConfirmedUnsubscribeSheetAction(private val showLeaveBottomSheet: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showLeaveBottomSheet.value = false
    }
}
