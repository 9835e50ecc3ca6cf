/*
 * Returns true only while the top bar is fully expanded; any partial collapse, such as 0.1, gives
 * false.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.material3.TopAppBarScrollBehavior

internal class IsExpandedProvider(
    private val scrollBehavior: TopAppBarScrollBehavior,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // 1 = not expanded, 0 = expanded
        return scrollBehavior.state.collapsedFraction == 0f
    }
}
