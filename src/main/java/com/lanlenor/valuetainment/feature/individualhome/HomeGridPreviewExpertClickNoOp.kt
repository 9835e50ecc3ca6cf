/*
 * Takes a FeaturedExpertDto and ignores it; invoking it has no effect.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

internal object HomeGridPreviewExpertClickNoOp : Function1<FeaturedExpertDto, Unit> {
    override fun invoke(expert: FeaturedExpertDto) {
    }
}
