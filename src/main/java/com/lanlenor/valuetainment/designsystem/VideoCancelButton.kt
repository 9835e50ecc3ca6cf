/*
 * Draws a white cancel icon that runs the given callback when tapped, plus a design-time preview
 * that renders it inside previewComponent with an empty click handler.
 */
package com.lanlenor.valuetainment.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.components.previewComponent

@Composable
fun VideoCancelButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after clickable, so the 6dp ring around the icon is part of the tap area; the
    // caller's modifier comes first and so sizes or places the whole padded target.
    Icon(
        painter = painterResource(id = MinnectIcons.cancelVideo),
        contentDescription = "",
        modifier = modifier
            .clickable { onClick() }
            .padding(6.dp),
        tint = Color.White,
    )
}

@Preview
@Composable
private fun VideoCancelButtonPreview() {
    previewComponent {
        VideoCancelButton(onClick = {})
    }
}
