package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons

/**
 * Refresh pins icon for the subtitled top bar
 */
internal val RefreshPinsIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(MinnectIcons.reloadCircle),
        contentDescription = "Refresh Pins",
        modifier = Modifier.size(24.dp)
    )
}
