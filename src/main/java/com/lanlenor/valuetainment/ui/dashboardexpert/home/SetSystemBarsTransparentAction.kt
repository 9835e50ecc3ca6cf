/*
 * On each call, sets both the status and navigation bars to transparent with dark icons through
 * the given system UI controller.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

internal class SetSystemBarsTransparentAction(
    private val systemController: SystemUiController
) : () -> Unit {
    override fun invoke() {
        systemController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = true,
        )
    }
}
