/*
 * Draws the chat bar's recording state: a red dot with the elapsed time at the start, a centered
 * cancel label and a finish button at the end, all layered in one Box by alignment. It holds no
 * recording state of its own. The caller must recompose it with a new durationSec to move the
 * timer. Taps only forward to the two optional callbacks.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.formatter.MillisToTimeFormatter
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.red500
import com.lanlenor.valuetainment.theme.red500Transparent

/**
 * durationSec is in whole seconds. Both callbacks default to null, which leaves the cancel label
 * and the button inert.
 */
@Composable
fun ChatBottomBarRecording(
    durationSec: Long,
    modifier: Modifier = Modifier,
    onRecordComplete: (() -> Unit)? = null,
    onRecordCancel: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // Children overlap in this Box and are placed only by align, so the Box's size comes from the
    // caller's modifier.
    Box(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 10dp red dot with a 2dp translucent ring drawn over its edge by border.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(color = red500, shape = CircleShape)
                    .border(
                        width = 2.dp,
                        color = red500Transparent,
                        shape = CircleShape,
                    )
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The formatter expects milliseconds
            val formattedDuration = remember(durationSec) {
                // remember is keyed on durationSec, so formatting reruns only when the second
                // changes; for example, 65 becomes 65000 before formatting.
                MillisToTimeFormatter.format((durationSec * 1000))
            }
            Text(
                text = formattedDuration,
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                lineHeight = 16.sp,
            )
        }
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .clickable {
                    // With a null callback, ?. skips the call, so the label still reacts to taps
                    // but nothing happens.
                    onRecordCancel?.invoke()
                },
            text = context.getString(R.string.cancel_audio_recording),
            color = red500,
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            lineHeight = 20.sp
        )
        // Pinned to the end with a fixed 40dp size. A null onRecordComplete likewise makes the
        // click do nothing.
        IconButton(
            onClick = {
                onRecordComplete?.invoke()
            },
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.CenterEnd)
        ) {
            ComposableSingletonsChatBottomBarRecordingKt.microphoneIcon()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    MinnectTheme {

    }
}
