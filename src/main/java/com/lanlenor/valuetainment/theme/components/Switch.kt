/*
 * Wraps the Material 3 switch with an empty thumb slot and fixed colors, and shows one checked
 * instance in a preview.
 */
package com.lanlenor.valuetainment.theme.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

/**
 * Only the checked track color and the unchecked thumb, track and border colors are overridden;
 * every other color falls back to SwitchDefaults.
 */
@Composable
fun AppSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) = Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    thumbContent = {},
    colors = SwitchDefaults.colors(
        checkedTrackColor = Color(0xFF059669),
        uncheckedThumbColor = Color.White,
        uncheckedTrackColor = Color(0xFFE9E9EB),
        uncheckedBorderColor = Color(0xFFE9E9EB)
    )
)

@Preview(showBackground = true)
@Composable
private fun PreviewAppSwitch() {
    previewComponent {
        AppSwitch(checked = true, onCheckedChange = {})
    }
}
