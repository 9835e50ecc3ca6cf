package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.MutableState

/**
 * Forwards the gallery tap to [onGalleryTapped] and closes the upload bottom sheet.
 */
internal class GalleryTapAction(
    private val onGalleryTapped: () -> Unit,
    private val showUploadBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // As with the camera action, forward first; an exception here leaves the sheet open.
        onGalleryTapped()
        setShowUploadBottomSheet(showUploadBottomSheet, false)
    }
}
