/*
 * Bundles titled dropdown options with a selection cap that defaults to Int.MAX_VALUE.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

data class OptionGroup(
    val title: String,
    val options: List<DropdownOption>,
    val maxSelections: Int = Int.MAX_VALUE
)
