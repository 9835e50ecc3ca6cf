/*
 * One dropdown entry; only isSelected can change after construction.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

data class DropdownOption(
    val id: String,
    val label: String,
    val subLabel: String? = null,
    var isSelected: Boolean = false,
)
