package com.lanlenor.valuetainment.designsystem.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.components.previewComponent
import com.lanlenor.valuetainment.theme.red500

/**
 * Composable function that displays a timer text in a row with a record icon.
 *
 * @param text The timer text to be displayed.
 * @param modifier Optional [Modifier] to customize the timer text display.
 * @param showIcon Optional flag to show the record icon. Default is true.
 */
@Composable
fun RecordTimerText(
    text: String,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true
) {
  // The row's height is capped at the children's minimum intrinsic height, so the icon and text
  // are centred against each other rather than in a taller space.
  Row(modifier = modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
    if (showIcon) {
      Icon(painterResource(MinnectIcons.RecordingOn), contentDescription = "RecordingOn", modifier = Modifier, tint = red500)
      // The gap exists only with the icon, so hidden-icon text starts flush at the row's start.
      Spacer(Modifier.width(8.dp))
    }

    // The text is shown as given, with no time formatting here.
    Text(text = text, modifier = Modifier)
  }
}

/**
 * Preview function for the Record Timer Text.
 */
@Preview(showBackground = true)
@Composable
private fun RecordTimerTextPreview() {
  previewComponent{ RecordTimerText("00:25:50") }
}
