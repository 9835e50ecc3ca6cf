package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * No-op onClick of the enabled create button in the preview.
 */
internal object CYOCEnabledCreateButtonPreviewCallback : () -> Unit {
    /**
     * Shared stateless singleton; invoking it changes no state.
     */
    override fun invoke() {}
}
