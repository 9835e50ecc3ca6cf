/*
 * Wraps the activity's navigateToExpertDetail as a FeaturedExpertDto callback, forwarding each
 * expert it receives unchanged to the activity.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

internal class ExpertDetailNavigation(private val receiver: CategoryExpertsActivity) :
    (FeaturedExpertDto) -> Unit {
    override fun invoke(p1: FeaturedExpertDto) {
        receiver.navigateToExpertDetail(p1)
    }
}
