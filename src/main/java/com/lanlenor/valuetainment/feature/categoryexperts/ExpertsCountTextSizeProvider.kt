/*
 * Gives the experts count text size, shrinking linearly as the top bar collapses; a collapsed
 * fraction of 0.5 gives 14.5sp.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal class ExpertsCountTextSizeProvider(
    private val scrollBehavior: TopAppBarScrollBehavior,
) :
    Function0<TextUnit> {
    override fun invoke(): TextUnit {
        // 16sp to 13sp
        return (16 - (3 * scrollBehavior.state.collapsedFraction)).sp
    }
}
