/*
 * Zero-argument function object whose invoke body is empty.
 */
package com.lanlenor.valuetainment.feature.individualhome

internal object HomeGridPreviewFeaturedSeeAllNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
