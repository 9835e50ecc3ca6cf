package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * No-op callback for subscription plan dropdown selection in preview.
 */
internal object PreviewSubscriptionPlanDropdownOnSelected : (List<DropdownOption>) -> Unit {
    /**
     * The selected options are ignored, including an empty list.
     */
    override fun invoke(options: List<DropdownOption>) {}
}
