/*
 * Binds one expert to the message callback, giving a button a no-argument click handler for that
 * expert.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

internal class MessageClickAction(
    private val messageClick: (FeaturedExpertDto) -> Unit,
    private val featuredExpertDto: FeaturedExpertDto
) : () -> Unit {
    override fun invoke() = messageClick(featuredExpertDto)
}
