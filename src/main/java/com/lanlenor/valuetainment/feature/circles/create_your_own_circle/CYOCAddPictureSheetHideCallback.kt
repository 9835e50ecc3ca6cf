package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * No-op default hideSheet callback of the 'add picture' bottom sheet.
 */
internal object CYOCAddPictureSheetHideCallback : () -> Unit {
    /**
     * Shared stateless singleton; invoking it changes no state.
     */
    override fun invoke() {}
}
