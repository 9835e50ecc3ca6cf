/*
 * Holds one reusable column-scoped composable lambda that calls MinnectCategoryChip with the label
 * "Business" and an empty trailing lambda.
 */
package com.lanlenor.valuetainment.designsystem.chip

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMinnectCategoryChipKt {
    val businessChipSample: @Composable ColumnScope.() -> Unit = {
        MinnectCategoryChip("Business") {}
    }
}
