/*
 * Draws the preview strip for a message being replied to: the sender's avatar, name and sent date,
 * a one-line summary of the content, and a right-aligned thumbnail for image or video content. The
 * subtype of the passed content decides both the summary text and whether a thumbnail appears; the
 * other parameters are shown as given.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.blue500
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.purpleAccent

/**
 * Private, so only callers in this file can use it. Every text parameter defaults to an empty
 * string, so a caller may pass only the content and get an avatar placeholder with blank name and
 * date.
 */
@Composable
private fun SelectedReply(
    content: MessageItemState.Content,
    modifier: Modifier = Modifier,
    profileImgUrl: String = "",
    senderName: String = "",
    sentDate: String = "",
    message: String = "",
) {
    // Each content subtype is checked once into a flag here; the summary text, its color and the
    // thumbnail branch below all read these flags.
    val isText = content is MessageItemState.Content.TextMessageItemState
    val isAudio = content is MessageItemState.Content.AudioMessageItemState
    val isFile = content is MessageItemState.Content.FileMessageItemState
    val isImage = content is MessageItemState.Content.ImageMessageItemState
    val isVideo = content is MessageItemState.Content.VideoMessageItemState

    // The elevated Surface casts a shadow, and the row inside tints its background with
    // purpleAccent at 10% alpha before the 12dp padding, so the tint also fills the padded margin.
    Surface(shadowElevation = 16.dp) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    purpleAccent.copy(alpha = 0.1f)
                )
                .padding(12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Both the placeholder and the error painter use the default avatar, so an empty or
            // failing profileImgUrl still shows the same 36dp circular image.
            AsyncImage(
                modifier = Modifier
                    .size(36.dp)
                    .clip(shape = CircleShape),
                model = profileImgUrl,
                contentDescription = null,
                placeholder = painterResource(id = MinnectIcons.defaultAvatar),
                error = painterResource(id = MinnectIcons.defaultAvatar),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The sender name is cut to one line with an ellipsis; the date below has no line
                // limit.
                Text(
                    text = senderName,
                    color = black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(R.font.manrope_bold),
                    ),
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    modifier = Modifier.padding(top = 0.dp),
                    text = sentDate,
                    color = gray500,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(R.font.manrope_regular),
                    ),
                    lineHeight = 16.sp
                )
                Spacer(modifier = Modifier.height(height = 4.dp))
                // Only text content shows the message parameter; other kinds show a fixed label.
                // For example, an AudioMessageItemState shows the audio_message string and ignores
                // message, and a subtype matching no flag shows an empty string.
                val text = if (isText) {
                    message
                } else if (isAudio) {
                    stringResource(id = R.string.audio_message)
                } else if (isFile) {
                    stringResource(id = R.string.file)
                } else if (isImage) {
                    stringResource(id = R.string.image)
                } else if (isVideo) {
                    stringResource(id = R.string.video)
                } else {
                    ""
                }
                // Color.Unspecified lets real message text use the surrounding content color,
                // while the fixed labels for audio, file, image and video are drawn in blue500.
                Text(
                    text = text,
                    color = if (isText) Color.Unspecified else blue500,
                    fontFamily = FontFamily(
                        Font(R.font.manrope_regular),
                    ),
                )
            }
            // This branch is reached by image, video and any subtype outside the five flags; in
            // that last case replyUrl stays empty.
            if (!isText && !isAudio && !isFile) {
                var replyUrl = ""
                if (isImage) {
                    // The cast succeeds because isImage has already confirmed the subtype; video
                    // content uses its thumbnailUrl rather than the media URL.
                    replyUrl = (content as MessageItemState.Content.ImageMessageItemState).url
                } else if (isVideo) {
                    replyUrl =
                        (content as MessageItemState.Content.VideoMessageItemState).thumbnailUrl
                }
                // The Box fills the width left after the avatar, spacer and text column, and
                // CenterEnd pins the 76dp cropped thumbnail to the right edge.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                    AsyncImage(
                        modifier = Modifier
                            .size(76.dp)
                            .clip(
                                shape = RoundedCornerShape(2.dp)
                            ),
                        contentScale = ContentScale.Crop,
                        contentDescription = "Reply Url",
                        model = replyUrl,
                        placeholder = painterResource(id = MinnectIcons.defaultAvatar),
                        error = painterResource(id = MinnectIcons.defaultAvatar)
                    )
                }
            }
        }
    }
}
