/*
 * Holds a reusable composable lambda that draws the default Material back arrow, tinted white,
 * with "Back" as its content description. Screens can pass it into any slot that expects a
 * composable icon.
 */
package com.lanlenor.valuetainment.feature.circles.circleDetails

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object UpcomingCircleDetailsBackIcon {
    // White back-arrow icon used by the upcoming circle details screen
    val whiteBackArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }
}
