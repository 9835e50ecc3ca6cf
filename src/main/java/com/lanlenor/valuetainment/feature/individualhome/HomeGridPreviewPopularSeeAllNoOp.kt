/*
 * Takes a PopularTopicsDto and ignores it; calling it changes nothing.
 */
package com.lanlenor.valuetainment.feature.individualhome

import com.lanlenor.valuetainment.data.home.dto.PopularTopicsDto

internal object HomeGridPreviewPopularSeeAllNoOp : Function1<PopularTopicsDto, Unit> {
    override fun invoke(topic: PopularTopicsDto) {
    }
}
