package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.WaitlistButton
import com.lanlenor.valuetainment.theme.circlesCancellationColor

// Draws the event card on the circles home page, with its image, title, details
// and join or waitlist action.
@Composable
fun EventCard(
    serializedArguments: String,
    isPaid: Boolean,
    title: String,
    description: String,
    imgUrl: String,
    date: String,
    participantsCount: Int,
    isWaitList: Boolean,
    isAlreadyJoined: Boolean,
    isGuestUser: Boolean,
    navigateToCircleDetails: (String) -> Unit = {},
    onCtaClicked: () -> Unit = {},
) {
    // Keyed on both captured values, so clickable keeps the same lambda across recompositions and
    // gets a new one only when the arguments or the callback change.
    val onCardClick = remember(serializedArguments, navigateToCircleDetails) {
        { navigateToCircleDetails(serializedArguments) }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(onClick = onCardClick),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color.Black
        ),
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(151.dp)
            ) {
                // The same drawable is used as placeholder and error, so a failed load looks the
                // same as loading.
                AsyncImage(
                    model = imgUrl,
                    contentDescription = "Circle Icon",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp)),
                    placeholder = painterResource(id = R.drawable.onboard_image_2),
                    error = painterResource(id = R.drawable.onboard_image_2),
                    contentScale = ContentScale.Crop
                )

                // The date badge is declared after the image in the Box, so it draws on top of it
                // at the bottom-end corner.
                Surface(
                    modifier = Modifier
                        .padding(12.dp)
                        .align(Alignment.BottomEnd),
                    shape = RoundedCornerShape(8.dp),
                    color = Color.White,
                    shadowElevation = 4.dp
                ) {
                    Text(text = date)
                }
            }

            Column(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)) {
                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    text = description,
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.padding(vertical = 8.dp)
                )

                // The count is shown as the raw number. For example, 12 with isWaitList gives "12
                // " followed by the waitlisted string.
                val numberOfParticipant = if (isWaitList) {
                    "$participantsCount ${stringResource(R.string.waitlisted)}"
                } else {
                    "$participantsCount ${stringResource(R.string.joined)}"
                }

                Text(
                    text = numberOfParticipant,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                // When already joined, the action button is replaced by a check row, so there is
                // no join or subscribe action on the card.
                if (isAlreadyJoined) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(id = MinnectIcons.check),
                            contentDescription = "check",
                            tint = circlesCancellationColor
                        )
                        Text(
                            text = stringResource(R.string.you_re_on_a_waitlist),
                            color = circlesCancellationColor,
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        )
                    }
                } else {
                    // Guest users get onCtaClicked instead of the details screen. Every captured
                    // value is a key, so the remembered lambda is rebuilt whenever any of them
                    // changes and never acts on stale values.
                    val onJoinClick = remember(isGuestUser, onCtaClicked, navigateToCircleDetails, serializedArguments) {
                        {
                            if (isGuestUser) onCtaClicked()
                            else navigateToCircleDetails(serializedArguments)
                        }
                    }

                    // Order matters here. isPaid is checked before isWaitList, so a paid circle
                    // that is also waitlisted shows the subscribe label, not the join-waitlist
                    // one.
                    val buttonText = when {
                        isPaid -> stringResource(R.string.subscribe)
                        isWaitList -> stringResource(R.string.join_waitlist)
                        else -> stringResource(R.string.join)
                    }

                    // The lock icon appears only for paid circles; otherwise null is passed as the
                    // icon.
                    val iconRes = if (isPaid) MinnectIcons.circlesSubscribeLock else null

                    WaitlistButton(
                        icon = iconRes,
                        text = buttonText,
                        onClick = onJoinClick,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}
