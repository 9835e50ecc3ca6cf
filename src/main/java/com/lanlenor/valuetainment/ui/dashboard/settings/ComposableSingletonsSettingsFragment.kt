package com.lanlenor.valuetainment.ui.dashboard.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Shared composable that makes the status and navigation bars transparent with dark icons.
 */
internal object ComposableSingletonsSettingsFragment {
    @JvmField
    val transparentSystemBars: @Composable () -> Unit =
        { // This row works for both system bars (status bar at top and navigation bars at bottom)
            val systemUiController = rememberSystemUiController()
            SideEffect {
                systemUiController.setSystemBarsColor(
                    color = Color.Transparent, darkIcons = true
                )
            }
        }
}
