package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * No-op callback for text field changes in the create your own circle flow.
 */
internal object CYOCTextFieldOnChange : (String) -> Unit {
    /**
     * The entered text is ignored, whether empty or not.
     */
    override fun invoke(text: String) {}
}
