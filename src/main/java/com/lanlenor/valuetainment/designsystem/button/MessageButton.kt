/*
 * Three Compose composables draw a message button as a white Card with 12dp rounded corners,
 * holding a localized label above the caller's rate string. MessageButton centres the two texts
 * inside a 1.5dp black border and never disables its click. NeutralMessageButton puts a round chat
 * icon beside the texts, and NeutralCompactMessageButton stacks the icon above them. In both
 * neutral variants a blocked flag turns off the Card's onClick and greys the icon circle; only the
 * large variant also greys its border. No variant sets its own size, so width and height come from
 * the caller's modifier, as the preview shows.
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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.blue600
import com.lanlenor.valuetainment.theme.gray450
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * Minnect Button Variants
 *
 * 1. MessageButton: Primary Outlined Button
 * 2. NeutralMessageButton: Large Neutral Message Button
 * 3. NeutralCompactMessageButton: Small Neutral Message Button
 */

@Composable
fun MessageButton(onClick: () -> Unit, messageRate: String, modifier: Modifier = Modifier) {

    val borderShape = RoundedCornerShape(12.dp)
    // Passing onClick to Card makes the whole surface the click target, and with no enabled
    // argument the card stays clickable.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = borderShape,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 1.5.dp,
            color = Color.Black
        )
    ) {
        // The Box fills whatever size the caller's modifier gives the card, so the Column below
        // can be centred in it.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // wrapContentSize comes before padding, so the column measures as its texts plus 16dp
            // on the sides and 12dp top and bottom, and that block is then centred.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // maxLines = 1 keeps the label on one line, while the rate text below has no limit
                // and can wrap, making the column taller.
                Text(
                    text = stringResource(R.string.btn_message),
                    color = gray900,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                    maxLines = 1,
                )
                Text(
                    text = messageRate,
                    color = gray900,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                )
            }
        }
    }
}

/**
 * 2. Neutral Large Message Button
 *
 */
@Composable
fun NeutralMessageButton(onClick: () -> Unit, messageRate: String, modifier: Modifier = Modifier, isBlocked: Boolean = false) {

    val borderShape = RoundedCornerShape(12.dp)
    // enabled is the inverse of isBlocked, so a blocked card ignores clicks while the same flag
    // picks the grey border below.
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = !isBlocked,
        shape = borderShape,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 1.dp,
            color = if (isBlocked) {
                gray450
            } else {
                Color.Black
            }
        )
    ) {
        // fillMaxHeight with zero vertical padding lets the row span the card's full height, so
        // CenterVertically lines the icon and texts up with the card's middle.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 12.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clip comes before background, so the 50dp fill is painted as a circle that turns
            // grey when blocked and blue otherwise.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(50.dp)
                    .background(
                        color = if (isBlocked) {
                            gray450
                        } else {
                            blue600
                        }
                    ),
            ) {
                Icon(
                    painter = painterResource(MinnectIcons.ChatAnswerFilled),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(28.dp),
                    contentDescription = "",
                    tint = Color.White
                )
            }
            // The 8dp gap is horizontal because the icon and the texts sit side by side in a Row.
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // This label reads R.string.message, not the btn_message string used by
                // MessageButton.
                Text(
                    text = stringResource(R.string.message),
                    color = gray900,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 20.sp,
                )
                Text(
                    text = messageRate,
                    color = gray900,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 14.sp,
                )
            }
        }
    }
}

/**
 * 3. Neutral Small Message Button
 *
 */
@Composable
fun NeutralCompactMessageButton(onClick: () -> Unit, messageRate: String, isBlocked: Boolean?, modifier: Modifier = Modifier) {
    val borderShape = RoundedCornerShape(12.dp)
    // isBlocked is nullable and only false enables the card, so null leaves the card unclickable.
    // The circle below greys only on true, so null still draws it blue.
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = isBlocked == false,
        shape = borderShape,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 1.dp,
            color = Color.Black
        )
    ) {
        // fillMaxSize with a centred vertical arrangement places the icon-and-text stack in the
        // middle of the card, whatever height it is given.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The clip, size and background order matches the large variant, so the circle is
            // drawn the same way here.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(50.dp)
                    .background(
                        color = if (isBlocked == true) {
                            gray450
                        } else {
                            blue600
                        }
                    ),
            ) {
                Icon(
                    painter = painterResource(MinnectIcons.ChatAnswerFilled),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(28.dp),
                    contentDescription = "",
                    tint = Color.White
                )
            }
            // In this stacked layout the 8dp gap is vertical and sits between the icon and the
            // label.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.message),
                color = gray900,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 20.sp,
            )
            // The rate text has no line limit, so inside a narrow card a long rate wraps onto more
            // lines.
            Text(
                text = messageRate,
                color = gray900,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 14.sp,
            )
        }
    }
}

/**
 * PreviewLightDark renders the preview in both light and dark mode, and previewComponent wraps all
 * four buttons.
 */
@PreviewLightDark
@Composable
private fun MessageButtonPreview() {
    previewComponent {
        Row {

            // width(130.dp) comes first, so the later size(66.dp) cannot change the width; the
            // button ends up 130dp wide and 66dp tall.
            NeutralMessageButton(
                modifier = Modifier
                    .width(130.dp)
                    .size(66.dp),
                onClick = {},
                isBlocked = false,
                messageRate = "$15/msg"
            )

            Spacer(modifier = Modifier.width(16.dp))

            // This is the same large button with isBlocked = true, showing the grey border, the
            // grey circle and the disabled click.
            NeutralMessageButton(
                modifier = Modifier
                    .width(130.dp)
                    .size(66.dp),
                onClick = {},
                isBlocked = true,
                messageRate = "$15/msg"
            )
        }
        Row {
            // Here width(48.dp) fixes the width before size(86.dp), giving a 48dp by 86dp compact
            // button.
            NeutralCompactMessageButton(
                modifier = Modifier
                    .width(48.dp)
                    .size(86.dp),
                onClick = {},
                isBlocked = false,
                messageRate = "$15/msg"
            )

            Spacer(modifier = Modifier.width(16.dp))

            // With isBlocked = true the compact circle turns grey and clicks are off, but its
            // border stays black because that colour does not depend on the flag.
            NeutralCompactMessageButton(
                modifier = Modifier
                    .width(48.dp)
                    .size(86.dp),
                onClick = {},
                isBlocked = true,
                messageRate = "$15/msg"
            )
        }

    }
}
