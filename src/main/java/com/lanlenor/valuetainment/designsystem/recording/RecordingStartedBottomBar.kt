/*
 * Draws the bar shown during audio recording: the elapsed timer at the left, a red cancel label in
 * the middle and a stop icon at the right. The caller owns all state, passing the formatted timer
 * string and both click callbacks, so this code only lays out the row and forwards taps.
 */
package com.lanlenor.valuetainment.designsystem.recording

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.text.RecordTimerText
import com.lanlenor.valuetainment.theme.red500

@Composable
fun RecordingStarted(
    timerText: String,
    cancelClick: () -> Unit,
    stopClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        RecordTimerText(timerText)
        // This spacer and the one after the cancel label both have weight 1f, so they split the
        // leftover width evenly and the label sits midway between the timer and the stop button.
        Spacer(modifier = Modifier.weight(1f))
        // Remembered so the same source survives recomposition; with indication = null, taps on
        // the label show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.clickable(
                onClick = cancelClick,
                indication = null,
                interactionSource = interactionSource
            )
        ) {
            Text(
                stringResource(id = R.string.cancel_audio_recording),
                modifier = Modifier,
                color = red500,
                fontSize = 14.sp,
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(Font(R.font.manrope)),
                lineHeight = 20.sp,
            )
        }

        Spacer(modifier = Modifier.weight(1f))
        // Only forwards the tap to stopClick.
        IconButton(onClick = stopClick, content = {
            Icon(
                painter = painterResource(R.drawable.ic_stop_rec),
                contentDescription = "Stop button"
            )
        })
    }
}
