/*
 * Three clickable call buttons built on Material 3 Card. CallButton is a black card with the
 * video_call title and the rate centred in white, and it has no blocked state. The two neutral
 * variants are white cards with a border. They take a blocked flag that disables the card and
 * greys both the border and the icon circle. NeutralCallButton puts the icon to the left of the
 * labels, while NeutralCompactCallButton stacks it above them. Both neutral variants draw their
 * parts through the shared CallIconCircle and CallLabels helpers.
 */
package com.lanlenor.valuetainment.designsystem.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.gray450
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.green500

/**
 * Minnect call button variants, the counterparts of the message buttons:
 *
 * 1. CallButton: Primary Filled Button
 * 2. NeutralCallButton: Large Neutral Call Button
 * 3. NeutralCompactCallButton: Small Neutral Call Button
 */

@Composable
fun CallButton(rate: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // No enabled argument, so this card always accepts clicks, unlike the neutral variants.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Black
        )
    ) {
        // The Box fills the card's size, which comes from the caller's modifier, so the Column is
        // centred in whatever size the caller gives.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // maxLines 1 keeps the title on a single line; the rate below has no line limit
                // and may wrap.
                Text(
                    text = stringResource(R.string.video_call),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                    maxLines = 1,
                )
                Text(
                    text = rate,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                )
            }
        }
    }
}

@Composable
fun NeutralCallButton(rate: String, onClick: () -> Unit, modifier: Modifier = Modifier, isBlocked: Boolean = false) {
    // enabled = !isBlocked stops the card from calling onClick while blocked; the grey border and
    // icon show that state.
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = !isBlocked,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 1.dp,
            color = if (isBlocked) gray450 else Color.Black
        )
    ) {
        // The row spans the card's height with no vertical padding, so icon and labels are centred
        // vertically in the height the caller sets.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 12.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CallIconCircle(isBlocked)
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                CallLabels(rate)
            }
        }
    }
}

@Composable
fun NeutralCompactCallButton(label: String, blocking: Boolean?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A null blocking value counts as not blocked, the same as false.
    val isBlocked = blocking == true
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = !isBlocked,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 1.dp,
            color = if (isBlocked) gray450 else Color.Black
        )
    ) {
        // The column fills the whole card and centres on both axes, so the icon sits above the
        // labels in the middle of the card.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CallIconCircle(isBlocked)
            Spacer(modifier = Modifier.height(8.dp))
            // label goes into the rate slot of CallLabels, under the video_call title.
            CallLabels(label)
        }
    }
}

/**
 * Green circle with the call icon; grey while the expert blocks the user.
 */
@Composable
private fun CallIconCircle(isBlocked: Boolean) {
    // clip comes before size and background, so the background is painted inside a 50dp circle
    // rather than a square.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(50.dp)
            .background(color = if (isBlocked) gray450 else green500),
    ) {
        Icon(
            painter = painterResource(MinnectIcons.CallAnswerFilled),
            modifier = Modifier
                .align(Alignment.Center)
                .size(28.dp),
            contentDescription = "",
            tint = Color.White
        )
    }
}

@Composable
private fun CallLabels(rate: String) {
    // Shared by both neutral variants, so any change to these text styles changes both buttons.
    Text(
        text = stringResource(R.string.video_call),
        color = gray900,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        lineHeight = 20.sp,
    )
    Text(
        text = rate,
        color = gray900,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 14.sp,
    )
}
