package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.MutableState

/**
 * Forwards the camera tap to [onCameraTapped] and closes the upload bottom sheet.
 */
internal class CameraTapAction(
    private val onCameraTapped: () -> Unit,
    private val showUploadBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The callback runs before the sheet closes; if it throws, the sheet stays open.
        onCameraTapped()
        setShowUploadBottomSheet(showUploadBottomSheet, false)
    }
}
