/*
 * Holds a composable lambda that renders BadgeDetailScreen full-size with fixed sample State
 * values, for previews.
 */
package com.lanlenor.valuetainment.feature.badgedetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Sample content for previewing BadgeDetailScreen
internal object ComposableSingletonsBadgeDetailScreen {
    /**
     * Arguments fill imageUrl through earnedDate in order, and isLoading stays at its default
     * true.
     */
    internal val badgeDetailScreenSample: @Composable () -> Unit = {
        BadgeDetailScreen(
            BadgeDetailViewModel.State("", "Responds in <24hrs", "Your respond in <24 hrs.", "September 2024"),
            Modifier.fillMaxSize()
        )
    }
}
