/*
 * Draws a white card with a light gray border containing an eye icon, a bold title and a
 * description built from string resources, a clock row, a full-width green accept button and a
 * tappable info icon. The caller supplies a user name and a count of seconds remaining. The
 * seconds are turned into text by secondsToTimeRemaining before they reach the description.
 * Presses go out only through the onAccept and onInfo lambdas, which both default to doing
 * nothing, so the card can be drawn without handlers, as the preview does.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.secondsToTimeRemaining
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.gray71
import com.lanlenor.valuetainment.theme.green500

@Composable
fun ExpertChatMakePublicRequestAvailableContent(
    userName: String,
    timeRemainingSeconds: Int,
    modifier: Modifier = Modifier,
    onAccept: () -> Unit = {},
    onInfo: () -> Unit = {},
) {
    // Keying remember on timeRemainingSeconds reruns the formatter only when the seconds value
    // changes, so recompositions caused by a new userName or modifier reuse the cached string.
    val timeRemaining = remember(timeRemainingSeconds) {
        timeRemainingSeconds.secondsToTimeRemaining()
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(width = 1.dp, color = gray200)
    ) {
        // The row lays out the eye icon, the text column and the info icon side by side, inset
        // 12.dp from the card border.
        Row(
            modifier = Modifier.padding(12.dp),
        ) {
            Icon(
                painter = painterResource(id = MinnectIcons.eye),
                modifier = Modifier.size(24.dp),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(15.dp))
            // The weight of 1.0f gives this column all the width left after the two 24.dp icons
            // and the two 15.dp spacers. That keeps the info icon at the right edge however long
            // the texts grow, with the texts wrapping inside the column.
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(horizontal = 4.dp)
            ) {
                // The user name fills the first format argument of the title string.
                Text(
                    text = stringResource(R.string.make_public_request_title, userName),
                    color = Color(0xFF000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The description receives the formatted remaining-time string, not the raw
                // seconds.
                Text(
                    text = stringResource(R.string.make_public_request_desc, timeRemaining),
                    color = gray700,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(400),
                )
                Spacer(modifier = Modifier.height(15.dp))
                Row {
                    Icon(
                        painter = painterResource(id = MinnectIcons.clock),
                        contentDescription = "ClockIcon",
                        tint = gray71,
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = stringResource(R.string.make_public_request_expire_time, userName),
                        color = gray71,
                        fontSize = 12.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight(600),
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                // The button comes from the material library rather than material3, so its fill is
                // set through backgroundColor in ButtonDefaults. Each press calls onAccept
                // directly.
                Button(
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    onClick = onAccept,
                    colors = ButtonDefaults.buttonColors(backgroundColor = green500)
                ) {
                    Text(text = stringResource(R.string.make_public_request_accept))
                }
            }

            Spacer(modifier = Modifier.width(15.dp))
            // The interaction source is remembered so the same instance survives recomposition.
            // Because indication is null, taps on the info icon show no ripple or pressed
            // highlight while still calling onInfo.
            val interactionSource = remember { MutableInteractionSource() }
            Icon(
                painter = painterResource(id = MinnectIcons.infoCircle),
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onInfo() }
                    )
                    .size(24.dp),
                contentDescription = ""
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Preview() {
    MinnectTheme {
        // The preview passes 48 * 60 * 60 = 172800 seconds, which is two days, and leaves both
        // handlers at their no-op defaults.
        ExpertChatMakePublicRequestAvailableContent("Sample User", 48 * 60 * 60)
    }
}
