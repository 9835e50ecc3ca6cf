/*
 * Keeps a single internal composable lambda in an object, so callers can run one fixed Badge call
 * without building its arguments themselves.
 */
package com.lanlenor.valuetainment.designsystem.image

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsBadge {
    @Suppress("ktlint:standard:property-naming")
    internal val badgeSample: @Composable (() -> Unit) =
        @Composable {
            // The width modifier pins the badge to 110 dp, whatever space the caller offers.
            Badge(
                imageUrl = "",
                label = "5+ Experts Consulted",
                date = "Sep '24",
                modifier = Modifier.width(110.dp),
            )
        }
}
