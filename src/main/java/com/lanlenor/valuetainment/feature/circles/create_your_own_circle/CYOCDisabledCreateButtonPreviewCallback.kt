package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * Second no-op callback used by the create button preview.
 */
internal object CYOCDisabledCreateButtonPreviewCallback : () -> Unit {
    /**
     * Shared stateless singleton; invoking it changes no state.
     */
    override fun invoke() {}
}
