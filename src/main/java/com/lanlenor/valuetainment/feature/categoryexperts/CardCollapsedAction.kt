/*
 * Adapts the view model's cardCollapsed method to a one-argument function, passing each expert
 * straight through.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

internal class CardCollapsedAction(private val receiver: CategoryExpertsViewModel) :
    (FeaturedExpertDto) -> Unit {
    override fun invoke(p1: FeaturedExpertDto) {
        receiver.cardCollapsed(p1)
    }
}
