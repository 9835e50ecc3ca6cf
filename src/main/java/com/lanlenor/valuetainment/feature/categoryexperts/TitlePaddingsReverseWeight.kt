/*
 * Weight that falls from 1 toward zero as the app bar collapses.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.material3.TopAppBarScrollBehavior

internal class TitlePaddingsReverseWeight(
    private val scrollBehavior: TopAppBarScrollBehavior
) : () -> Float {
    /**
     * The 1e-6 floor keeps it positive, since Compose weight requires above zero.
     */
    override fun invoke(): Float =
        ((1f - scrollBehavior.state.collapsedFraction) * 1f).coerceAtLeast(1e-6f)
}
