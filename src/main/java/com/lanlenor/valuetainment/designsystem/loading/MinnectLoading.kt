/*
 * Draws an indeterminate circular progress spinner with a fixed 2dp stroke, colored red500 unless
 * a caller passes strokeColor; the modifier goes straight to the indicator.
 */
package com.lanlenor.valuetainment.designsystem.loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.theme.red500

@Composable
fun MinnectLoading(
    modifier: Modifier = Modifier,
    strokeColor: Color = red500,
) =
    CircularProgressIndicator(
        color = strokeColor,
        strokeWidth = 2.dp,
        modifier = modifier
    )
