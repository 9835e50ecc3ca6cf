/*
 * Defines navigation destination content that renders nothing and ignores the back stack entry it
 * receives.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

public val EmptyCirclesDestinationContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
    }
