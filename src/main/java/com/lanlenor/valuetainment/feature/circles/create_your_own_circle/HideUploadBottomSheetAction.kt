/*
 * Closes the upload bottom sheet by writing false into its shared Boolean state; the camera and
 * gallery tap actions reuse the same setter.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.MutableState

internal fun setShowUploadBottomSheet(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Closes the upload bottom sheet.
 */
internal class HideUploadBottomSheetAction(
    private val showUploadBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowUploadBottomSheet(showUploadBottomSheet, false)
    }
}
