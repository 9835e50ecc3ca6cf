package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * Formats a dropdown option by appending its sublabel if available.
 */
internal object CYOCOptionLabelFormatter : (DropdownOption) -> CharSequence {
    /**
     * A null sublabel yields the bare label; "Gold" with "Yearly" gives "Gold/Yearly".
     */
    override fun invoke(option: DropdownOption): CharSequence =
        if (option.subLabel != null) "${option.label}/${option.subLabel}" else option.label
}
