package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * No-op callback for admission type dropdown selection in preview.
 */
internal object PreviewAdmissionTypeDropdownOnSelected : (List<DropdownOption>) -> Unit {
    /**
     * The selected options are ignored, including an empty list.
     */
    override fun invoke(options: List<DropdownOption>) {}
}
