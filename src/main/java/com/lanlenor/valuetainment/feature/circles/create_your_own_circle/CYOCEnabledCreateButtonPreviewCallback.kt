package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * First no-op callback used by the create button preview.
 */
internal object CYOCEnabledCreateButtonPreviewCallback : () -> Unit {
    /**
     * Shared stateless singleton; invoking it changes no state.
     */
    override fun invoke() {}
}
