/*
 * Binds one expert to the call callback, giving a button a no-argument click handler for that
 * expert.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

internal class CallClickAction(
    private val callClick: (FeaturedExpertDto) -> Unit,
    private val featuredExpertDto: FeaturedExpertDto
) : () -> Unit {
    override fun invoke() = callClick(featuredExpertDto)
}
