/*
 * When invoked as a no-argument callback, hides the bottom sheet by writing false to the shared
 * showBottomSheet state.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState

internal class HomeGridDismissBottomSheetAction(
    private val showBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showBottomSheet.value = false
    }
}
