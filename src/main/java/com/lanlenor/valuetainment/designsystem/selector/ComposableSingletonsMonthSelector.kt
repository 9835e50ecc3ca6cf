/*
 * Keeps one composable lambda that draws a sample MonthSelector, built once when the object is
 * first used, so callers invoke the stored function with a Composer and an Int instead of creating
 * a new lambda.
 */
package com.lanlenor.valuetainment.designsystem.selector

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMonthSelector {
    @Suppress("UNCHECKED_CAST")
    internal var monthSelectorSample: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -794459653,
            false,
            @Composable {
                // The numbers are passed by position, so their meaning follows MonthSelector's
                // parameter order; the modifier fills the width and fixes the height at 30 dp.
                MonthSelector(
                    8,
                    2024,
                    1,
                    2025,
                    Modifier
                        .fillMaxWidth()
                        .height(30.dp),
                )
            },
        ) as (Composer, Int) -> Unit
}
