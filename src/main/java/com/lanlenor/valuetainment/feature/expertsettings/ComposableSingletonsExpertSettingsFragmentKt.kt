/*
 * Holds one composable lambda that makes the status and navigation bars transparent with dark
 * icons, using the Accompanist system UI controller.
 */
package com.lanlenor.valuetainment.feature.expertsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

internal object ComposableSingletonsExpertSettingsFragmentKt {
  internal val transparentSystemBars: @Composable() () -> Unit = @Composable {
    val systemUiController = rememberSystemUiController()
    val useDarkIcons = true
    // SideEffect runs after each successful composition, so the bar colors are set only once the
    // frame is applied, and again on every recomposition.
    SideEffect {
        systemUiController.setSystemBarsColor(
            color = Color.Transparent, darkIcons = useDarkIcons
        )
    }
  }
}
