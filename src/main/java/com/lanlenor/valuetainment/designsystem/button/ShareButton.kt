/*
 * Draws the Share icon at 24dp in the middle of a filled icon button, 48dp by default, with
 * container and content colours the caller can choose.
 */
package com.lanlenor.valuetainment.designsystem.button

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.gray200

/**
 * Round share button of the same look as [MinnectBackButton].
 */
@Composable
fun ShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    containerColor: Color = gray200,
    contentColor: Color = Color.Black
) {
    IconButton(
        onClick = onClick,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        modifier = modifier.size(size)
    ) {
        // No tint is given, so the icon takes the contentColor the button provides.
        Icon(
            painter = painterResource(MinnectIcons.Share),
            contentDescription = "Share",
            modifier = Modifier.size(24.dp)
        )
    }
}
