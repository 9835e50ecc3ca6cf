package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * No-op default callback for button actions in the create your own circle flow.
 */
internal object CYOCButtonCallback : () -> Unit {
    /**
     * Shared stateless singleton; invoking it changes no state.
     */
    override fun invoke() {}
}
