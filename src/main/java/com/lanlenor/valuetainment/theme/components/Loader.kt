/*
 * Shows the app's standard spinner: indeterminate, 32dp, with a 3dp stroke.
 */
package com.lanlenor.valuetainment.theme.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.theme.black

/**
 * An indeterminate spinner, 32dp.
 */
@Composable
fun Loader(
    modifier: Modifier = Modifier,
    color: Color = black
) {
    // A size set in the caller's modifier comes first and constrains the 32dp applied after it.
    CircularProgressIndicator(
        modifier = modifier.size(32.dp),
        color = color,
        strokeWidth = 3.dp
    )
}
