/*
 * Wraps a Boolean Compose state as a callback that writes each flag it is passed into that state.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.MutableState

private class HomeGridBottomSheetSetter(
    private val showBottomSheet: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isShown: Boolean) {
        showBottomSheet.value = isShown
    }
}
