package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * No-op onClick of the disabled create button in the preview.
 */
internal object CYOCDisabledCreateButtonPreviewCallback : () -> Unit {
    /**
     * Shared stateless singleton; invoking it changes no state.
     */
    override fun invoke() {}
}
