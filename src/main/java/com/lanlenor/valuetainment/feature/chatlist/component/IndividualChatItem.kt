/*
 * Renders one chat-list row: a circular avatar loaded from a URL on the left, and a column on the
 * right with the sender's name, a preview of the message, and a footer line holding a type icon, a
 * bullet and a status label. The caller supplies every value, and a tap anywhere in the row's
 * clickable area calls onItemClick. The isRead flag sets the weight of both the name and the
 * message, so unread chats stand out in bold. A private preview shows the row with sample data.
 */
package com.lanlenor.valuetainment.feature.chatlist.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.text.TrailingIconText
import com.lanlenor.valuetainment.theme.announcementIcon
import com.lanlenor.valuetainment.theme.components.previewComponent

@Composable
fun IndividualChatItem(
    avatarUrl: String,
    firstName: String,
    lastName: String,
    message: String,
    isAnnouncement: Boolean?,
    date: String,
    type: String,
    status: String,
    isRead: Boolean,
    isVerified: Boolean,
    onItemClick: () -> Unit
) {
    // The padding comes before clickable in the modifier chain, so the 20dp above and below the
    // row is not part of the touch target.
    Row(
        modifier = Modifier.padding(
            vertical = 20.dp
        )
            .fillMaxWidth()
            .clickable {
               onItemClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val context = LocalContext.current
        val imageSize = 76.dp
        // The request size is the 76dp avatar size converted to pixels for the current screen
        // density, so Coil decodes the image at the size it is shown rather than at its full
        // source resolution.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(avatarUrl)
                .size(with(LocalDensity.current) { imageSize.roundToPx() })
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.description),
            modifier = Modifier
                .size(imageSize)
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.profile_placeholder),
            error = painterResource(R.drawable.profile_placeholder),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The name is passed together with isVerified and the verified-expert icon, and
            // TrailingIconText decides how they are shown. Its weight follows the same read rule
            // as the message below.
            TrailingIconText(
                "$firstName $lastName",
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = if (isRead) FontWeight.Normal else FontWeight.Bold
                ),
                isVerified,
                MinnectIcons.verifiedExpert,
                Modifier,
                1
            )

            // The preview is cut to two lines with an ellipsis, so a long message cannot grow the
            // row's height without limit.
            Text(
                message,
                fontSize = 16.sp,
                fontWeight = if (isRead) FontWeight.Normal else FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The choice is remembered and keyed on both inputs, so it is recomputed only when
                // either one changes. A null isAnnouncement counts as false. Any type other than
                // exactly "text" gets the video icon. For example, isAnnouncement = null with type
                // = "video" gives videoAnswer with a black tint.
                val icon = remember(isAnnouncement, type) {
                    if (isAnnouncement == true) {
                        MinnectIcons.megaphone
                    } else if (type == "text") {
                        MinnectIcons.chatAnswer
                    } else {
                        MinnectIcons.videoAnswer
                    }
                }
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "Question type",
                    modifier = Modifier.width(20.dp),
                    tint = if (isAnnouncement == true) {
                        announcementIcon
                    } else {
                        Color.Black
                    }
                )

                // fillMaxHeight lets the bullet take the footer row's height rather than only its
                // own text height.
                Text(
                    "•",
                    modifier = Modifier.padding(start = 5.dp).fillMaxHeight(),
                    color = Color(0xFF626263),
                    fontSize = 14.sp
                )

                Text(
                    status,
                    modifier = Modifier.padding(start = 5.dp),
                    color = Color(0xFF626263),
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * The fixed 370dp width and the long sample message show the two-line ellipsis. Because isRead is
 * true, the preview shows the normal-weight (read) style.
 */
@Preview(showBackground = true, widthDp = 370)
@Composable

private fun PreviewIndividualChatItem() {
    previewComponent {
        IndividualChatItem(
            avatarUrl = "https://images.example/avatar.jpg",
            firstName = "Jane",
            lastName = "Doe",
            message = "I was wondering if I could ask you a question about the accessibility of your communications and marketing. Recently, I have been talking with a few different people who have been impacted by/concerned about companies not making their internal operations more accessible. Do you have any statement/policy about making your company's communications and marketing, internal as well as external, more accessible to the whole community?",
            isAnnouncement = false,
            type = "text",
            status = "Accepted",
            date = "Monday",
            isRead = true,
            isVerified = true,
            onItemClick = {}
        )
    }
}
