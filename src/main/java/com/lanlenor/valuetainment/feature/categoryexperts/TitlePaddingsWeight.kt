/*
 * Weight that grows with the app bar's collapsed fraction, the inverse of
 * TitlePaddingsReverseWeight.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.material3.TopAppBarScrollBehavior

internal class TitlePaddingsWeight(
    private val scrollBehavior: TopAppBarScrollBehavior
) : () -> Float {
    /**
     * When fully expanded, fraction 0 yields 1e-6, not zero.
     */
    override fun invoke(): Float =
        (scrollBehavior.state.collapsedFraction * 1f).coerceAtLeast(1e-6f)
}
