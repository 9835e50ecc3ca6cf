/*
 * Provides a no-op composable lambda for any parameterless content slot that must render nothing.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.Composable

internal val EmptyComposableContent: @Composable () -> Unit =
    {
    }
