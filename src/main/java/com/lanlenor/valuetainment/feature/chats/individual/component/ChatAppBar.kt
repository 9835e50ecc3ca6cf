package com.lanlenor.valuetainment.feature.chats.individual.component

import com.lanlenor.valuetainment.designsystem.button.BackIcon
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.text.TrailingIconText
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * Draws a one-row chat header: a back button on the left, the avatar and name stacked in the
 * middle, and a video-call button on the right. It keeps no state of its own and only passes taps
 * on to the caller's lambdas. Because expertDetailActivityClick is the last parameter, a trailing
 * lambda at a call site binds to it.
 */
@Composable
fun ChatAppBar(
    avatarUrl: String,
    fullName: String,
    isVerified: Boolean,
    isBlocked: Boolean,
    onBackClick: () -> Unit,
    onVideoClick: () -> Unit,
    modifier: Modifier = Modifier,
    expertDetailActivityClick: () -> Unit,
) {
    // The caller's modifier goes on the Surface, so any size or padding the caller sets applies to
    // the whole bar, while the inner Row always fills the available width.
    Surface(
        modifier = modifier,
        color = Color.White,
        shadowElevation = 1.dp,
    ) {
        // Top alignment lines both buttons up with the top of the avatar. Centring would measure
        // them against the taller avatar-plus-name column instead.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(
                modifier = Modifier
                    .size(48.dp)
                    .background(Color.Black.copy(0.05f), CircleShape),
                onClick = { onBackClick() }
            ) {
                BackIcon()
            }

            // weight(1f) gives the middle column all the width left after the two buttons. A long
            // name is squeezed into that space instead of pushing the video button out of the row.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val context = LocalContext.current
                // The request is rebuilt from avatarUrl on every recomposition, and crossfade
                // fades the loaded image in over the placeholder.
                val request = ImageRequest.Builder(context)
                    .data(avatarUrl)
                    .crossfade(true)
                    .build()
                // The same placeholder is shown while loading and on error, so an empty avatarUrl
                // still shows a profile image. Only this 36dp avatar opens the expert details; the
                // name does not.
                AsyncImage(
                    model = request,
                    contentDescription = stringResource(id = R.string.description),
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable { expertDetailActivityClick() },
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(id = R.drawable.profile_placeholder),
                    error = painterResource(id = R.drawable.profile_placeholder)
                )

                // The verified icon appears only when isVerified is true, and the name is cut to
                // one line.
                TrailingIconText(
                    text = fullName,
                    textStyle = TextStyle(
                        color = gray900,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500)
                    ),
                    showIcon = isVerified,
                    iconResId = MinnectIcons.verifiedExpert,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    maxLines = 1
                )
            }
            // The button is disabled while isBlocked is true, and the click lambda checks
            // isBlocked again, so onVideoClick is not called for a blocked chat from this button.
            IconButton(
                onClick = {
                    if (!isBlocked) {
                        onVideoClick()
                    }
                },
                enabled = !isBlocked
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_video_call_black),
                    contentDescription = "Video call",
                    tint = if (isBlocked) Color.Gray else Color.Black
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewChatAppBar() {
    previewComponent {
        // The first six arguments are positional, with an empty URL, verified and not blocked.
        // expertDetailActivityClick must be named because modifier sits before it.
        ChatAppBar(
            "",
            "Alex Sample",
            true,
            false,
            {},
            {},
            expertDetailActivityClick = { }
        )
    }
}
