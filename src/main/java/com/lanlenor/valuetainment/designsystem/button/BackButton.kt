/*
 * Draws a back-arrow icon button. MinnectBackButton applies filled icon-button colors (gray200
 * container and black content by default) to an IconButton sized by size, and places BackIcon
 * inside it. BackIcon can also be used on its own; it loads the dark back-arrow drawable with a
 * "Back" content description.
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
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray200

@Composable
fun MinnectBackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    containerColor: Color = gray200,
    contentColor: Color = Color.Black
) {

    val colors = IconButtonDefaults.filledIconButtonColors(
        containerColor = containerColor,
        contentColor = contentColor
    )
    IconButton(
        onClick = onClick,
        colors = colors,
        modifier = modifier.size(size)
    ) {
        // The icon stays 24dp whatever the size parameter is, so a larger size only enlarges the
        // button's background and touch area.
        BackIcon(
            modifier = Modifier
                .size(24.dp),
        )
    }
}

@Composable
fun BackIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back_dark),
        contentDescription = "Back",
        modifier = modifier
    )
}
