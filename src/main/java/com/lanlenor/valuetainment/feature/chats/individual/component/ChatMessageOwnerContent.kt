/*
 * Renders a chat message header with two rows: a bold one-line full name with an optional
 * question-type icon, then a grey date with an optional tappable megaphone that passes true to
 * showDialog. TooltipContent shows a speech-bubble tooltip and calls its own showDialog once, five
 * seconds after it appears. TooltipBubble fixes the caret size and position and hands them to
 * TextWithCustomBackground, where a Canvas draws a left-pointing triangle and a rounded rectangle
 * behind the text. The preview shows the header in announcement mode.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.announcementIcon
import kotlinx.coroutines.delay

/**
 * The showDialog default does nothing, so the megaphone click has no effect unless a caller
 * supplies a handler.
 */
@Composable
fun ChatMessageOwnerContent(
    firstName: String,
    lastName: String,
    date: String,
    type: String?,
    modifier: Modifier = Modifier,
    isAnnouncement: Boolean = false,
    showDialog: (Boolean) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name only the width left after the icon, so a long name
            // ellipsizes instead of pushing the icon out of the row.
            Text(
                text = "$firstName $lastName",
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 17.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.manrope)),
                )
            )

            // A null type hides the icon entirely, even for announcements, because isAnnouncement
            // is only read inside this block.
            type?.let {
                val resIcon =
                    remember(type, isAnnouncement) {
                        if (type == "text" || isAnnouncement){
                            R.drawable.ic_answer_text
                        }else{
                            R.drawable.ic_video_answer
                        }
                    }
                Icon(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(id = resIcon),
                    contentDescription = "Question type",
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8dp end padding keeps the date apart from the megaphone that may follow it.
            Text(
                modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                text = date,
                style = TextStyle(
                    color = Color(0xFF737373),
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamily(Font(R.font.manrope)),
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The click only ever passes true, so it can open the dialog but not close it; closing
            // is up to the caller.
            if (isAnnouncement) {
                Icon(
                    modifier = Modifier
                        .size(15.dp)
                        .clickable { showDialog(true) },
                    painter = painterResource(id = MinnectIcons.megaphone),
                    contentDescription = "Megaphone Announcement Icon",
                    tint = announcementIcon
                )
            }
        }
    }
}

@Composable
fun TooltipContent(
    showDialog: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, the timer starts once when the tooltip enters composition and is not
    // restarted by recomposition. If the tooltip leaves composition before 5000 ms, the coroutine
    // is cancelled and showDialog is never called.
    LaunchedEffect(Unit) {
        delay(5000)
        showDialog()
    }
    TooltipBubble(
        text = text,
        modifier = modifier
            .fillMaxWidth()
    )
}

/**
 * backgroundColor defaults to light grey and fills both the caret and the body, so they read as
 * one shape.
 */
@Composable
fun TooltipBubble(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color(0xFFEEEEEE),
) {
    Box(
        modifier = modifier
            .background(Color.Transparent)
    ) {
        // These values give a caret whose tip is 4dp from the left edge, with a 20dp-wide base
        // spanning 10dp above and below the middle, so the bubble body starts at 24dp.
        TextWithCustomBackground(
            text = text,
            backgroundColor = backgroundColor,
            triangleWidth = 20.dp,
            triangleHeight = 10.dp,
            triangleOffsetX = 4.dp
        )
    }
}

/**
 * The 16/16/8 dp defaults apply only when a caller omits them; TooltipBubble sets all three.
 */
@Composable
fun TextWithCustomBackground(
    text: String,
    backgroundColor: Color,
    triangleWidth: Dp = 16.dp,
    triangleHeight: Dp = 16.dp,
    triangleOffsetX: Dp = 8.dp
) {
    // The height stays at 100dp whatever the text length. The text's start padding equals the
    // caret width plus offset plus 8dp, which is 32dp with TooltipBubble's values, so the text
    // clears the caret.
    Box(
        modifier = Modifier
            .height(100.dp)
            .fillMaxWidth()
    ) {
        // Fondo que llena todo el Box
        Canvas(modifier = Modifier.matchParentSize()) {
            // Dibuja el caret (triángulo) en el borde izquierdo
            val path = Path().apply {
                // The tip sits at mid-height. With a 100dp box and TooltipBubble's values, it
                // lands at (4dp, 50dp).
                moveTo(triangleOffsetX.toPx(), size.height / 2)
                // triangleHeight is half the base, not the full base. Here the base runs from
                // (24dp, 60dp) down the page to (24dp, 40dp).
                lineTo(
                    triangleOffsetX.toPx() + triangleWidth.toPx(),
                    size.height / 2 + triangleHeight.toPx()
                )
                lineTo(
                    triangleOffsetX.toPx() + triangleWidth.toPx(),
                    size.height / 2 - triangleHeight.toPx()
                )
                // close() joins the second base corner back to the tip, which completes the filled
                // triangle.
                close()
            }
            // The rounded rectangle starts exactly at the caret's base x, and its width is the box
            // width minus that inset, so its right edge meets the box edge and the two shapes join
            // seamlessly.
            drawPath(
                path = path,
                color = backgroundColor
            )

            // Dibuja el fondo con un margen para evitar el caret
            drawRoundRect(
                color = backgroundColor,
                topLeft = Offset(
                    x = triangleOffsetX.toPx() + triangleWidth.toPx(), // Deja espacio para el caret
                    y = 0f
                ),
                size = Size(
                    width = size.width - (triangleOffsetX.toPx() + triangleWidth.toPx()),
                    height = size.height,
                ),
                cornerRadius = CornerRadius(16.dp.toPx()) // Personaliza el radio de las esquinas
            )
        }

        // Texto centrado verticalmente al inicio
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    start = (triangleWidth + triangleOffsetX + 8.dp), // Ajuste para evitar el triángulo
                    end = 8.dp
                ),
            color = Color.Black,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ChatMessageOwnerContentPreview() {
    // With type "text" and isAnnouncement true, this shows the text icon and the megaphone; the
    // megaphone click does nothing because showDialog keeps its default.
    ChatMessageOwnerContent(
        firstName = "Alex",
        lastName = "Morgan",
        date = "Dec 28 at 10:30 AM EST",
        type = "text",
        modifier = Modifier
            .padding(16.dp),
        isAnnouncement = true
    )
}
