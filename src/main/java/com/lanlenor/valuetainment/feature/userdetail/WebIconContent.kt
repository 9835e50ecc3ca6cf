/*
 * Draws a 24dp icon from the resource id held in icon, with no tint so that the image keeps its
 * own colours.
 */
package com.lanlenor.valuetainment.feature.userdetail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class WebIconContent(
    private val icon: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // icon must be a resource id that painterResource can load; Color.Unspecified turns
        // tinting off.
        Icon(
            painter = painterResource(icon),
            contentDescription = "WebIcon",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified,
        )
    }
}
