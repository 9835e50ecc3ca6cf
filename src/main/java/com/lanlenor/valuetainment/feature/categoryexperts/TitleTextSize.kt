/*
 * Interpolates the title font size linearly from 26sp when expanded to 17sp when collapsed, using
 * the scroll behavior's collapsed fraction.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal class TitleTextSize(
    private val scrollBehavior: TopAppBarScrollBehavior
) : () -> TextUnit {
    override fun invoke(): TextUnit {
        val bigSize = 26f
        val smallSize = 17f
        val lerpFraction = scrollBehavior.state.collapsedFraction
        // For example, fraction 0.5 gives 26 - 9 * 0.5 = 21.5sp.
        val size = bigSize - ((bigSize - smallSize) * lerpFraction)
        return size.sp
    }
}
