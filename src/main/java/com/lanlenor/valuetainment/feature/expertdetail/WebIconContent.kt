/*
 * Wraps a drawable resource id in a composable lambda that draws it as a 24dp icon.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
internal fun WebIconContent(@DrawableRes icon: Int) = @Composable {
    // Color.Unspecified applies no tint, so the drawable keeps its own colors. The icon is always
    // drawn at 24dp, whatever the drawable's own size.
    Icon(
        painter = painterResource(icon),
        contentDescription = "WebIcon",
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified
    )
}
