package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import androidx.compose.runtime.MutableState

/**
 * Toggles the expanded state of the accordion dropdown.
 */
internal class CYOCAccordionDropdownToggle(val expanded: MutableState<Boolean>) : () -> Unit {
    /**
     * Each call flips the current value, so two calls restore the original state.
     */
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
