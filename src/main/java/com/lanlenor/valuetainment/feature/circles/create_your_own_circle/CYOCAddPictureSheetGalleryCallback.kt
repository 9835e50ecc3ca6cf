package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * No-op default onGalleryTapped callback of the 'add picture' bottom sheet.
 */
internal object CYOCAddPictureSheetGalleryCallback : () -> Unit {
    /**
     * Shared stateless singleton; invoking it changes no state.
     */
    override fun invoke() {}
}
