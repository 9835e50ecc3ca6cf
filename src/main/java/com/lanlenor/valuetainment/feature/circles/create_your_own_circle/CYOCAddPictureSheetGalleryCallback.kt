package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * Third no-op default callback of the 'add picture' bottom sheet.
 */
internal object CYOCAddPictureSheetGalleryCallback : () -> Unit {
    /**
     * Shared stateless singleton; invoking it changes no state.
     */
    override fun invoke() {}
}
