/*
 * Private singleton taking a FeaturedExpertDto whose invoke body is empty, so nothing happens.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

private object PreviewCardCollapsedNoOp : (FeaturedExpertDto) -> Unit {
    override fun invoke(it: FeaturedExpertDto) {
    }
}
