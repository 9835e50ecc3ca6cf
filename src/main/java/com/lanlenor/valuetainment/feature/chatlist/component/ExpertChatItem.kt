/*
 * Renders one row of the expert chat list: a circular avatar loaded asynchronously, the person's
 * name, a preview of the last message, and a footer with a question-type icon and the status text.
 * The name and the preview turn bold while the chat is unread. A failed attachment replaces the
 * preview with a fixed notice and an error icon. Tapping the row calls the supplied click
 * callback, and a design-time preview renders it with sample values.
 */
package com.lanlenor.valuetainment.feature.chatlist.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.chatlist.expert.ExpertPriceState
import com.lanlenor.valuetainment.theme.announcementIcon
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * The caller supplies every value shown in the row, and the row keeps no state of its own besides
 * the remembered icon choice.
 */
@Composable
fun ExpertChatItem(
    avatarUrl: String,
    firstName: String,
    lastName: String,
    message: String,
    date: String,
    type: String,
    status: String,
    isRead: Boolean,
    hasFailedAttachment: Boolean,
    price: String,
    priceState: ExpertPriceState,
    onItemClick: () -> Unit,
    isAnnouncement: Boolean = false
) {
    // Padding comes before clickable in the chain, so the 20dp bands above and below the content
    // fall outside the clickable area and its ripple.
    Row(verticalAlignment = Alignment.Top, modifier = Modifier
        .padding(vertical = 20.dp)
        .fillMaxWidth()
        .clickable { onItemClick() }) {
        val context = LocalContext.current
        // The request asks for the same 76dp the avatar is drawn at, converted to pixels, so the
        // image is decoded at display size. At a density of 2.0 that is 152 px.
        val request = ImageRequest.Builder(context)
            .data(avatarUrl)
            .size(with(LocalDensity.current) { 76.dp.roundToPx() })
            .crossfade(true)
            .build()
        // The placeholder drawable shows while the image loads, and the same drawable stays if the
        // load fails, for example when avatarUrl is empty as in the preview.
        AsyncImage(
            model = request,
            contentDescription = stringResource(R.string.description),
            modifier = Modifier
                .size(76.dp)
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.profile_placeholder),
            error = painterResource(R.drawable.profile_placeholder),
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.Top) {
                // The two names are joined with one space, so two empty names still yield a single
                // space. weight(1F) gives the text the rest of the row's width before it is cut to
                // one ellipsized line.
                Text(
                    text = "$firstName $lastName",
                    modifier = Modifier.weight(1F),
                    fontSize = 16.sp,
                    fontWeight = if (isRead) FontWeight.Normal else FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // On a failed attachment, the icon and a 5dp gap sit in front of the text, and the
                // message itself is not shown.
                if (hasFailedAttachment) {
                    Image(painterResource(id = MinnectIcons.errorFilled),
                        contentDescription = "Question type",
                        modifier = Modifier.size(20.dp))
                    Spacer(modifier = Modifier.width(5.dp))
                }

                // This text uses the same read-based weight as the name, so an unread chat bolds
                // both lines, and the preview is ellipsized after two lines.
                Text(
                    text = if (hasFailedAttachment) "Your message was not sent." else message,
                    fontSize = 16.sp,
                    fontWeight = if (isRead) FontWeight.Normal else FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            Row(verticalAlignment = Alignment.Top, modifier = Modifier.padding(top = 8.dp)) {
                // The icon is recomputed only when isAnnouncement or type changes. An announcement
                // wins over the type, and any type other than exactly "text", such as "video" or
                // an empty string, gets the video icon.
                val icon = remember(isAnnouncement, type) {
                    if (isAnnouncement) {
                        MinnectIcons.megaphone
                    } else if (type == "text") {
                        MinnectIcons.chatAnswer
                    } else {
                        MinnectIcons.videoAnswer
                    }
                }
                // Only the announcement icon takes the theme's announcementIcon colour; the chat
                // and video icons are tinted black.
                Icon(painter = painterResource(id = icon),
                    contentDescription = "Question type",
                    modifier = Modifier.size(20.dp),
                    tint = if (isAnnouncement) announcementIcon else Color.Black)
                // fillMaxHeight stretches the bullet to the height of the footer row.
                Text(text = "•",
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .fillMaxHeight(),
                    color = Color(0xFF626263),
                    fontSize = 14.sp)
                // The status is shown verbatim, for example "DONE" in the preview.
                Text(text = status,
                    modifier = Modifier.padding(start = 5.dp),
                    color = Color(0xFF626263),
                    fontSize = 14.sp)
            }
        }
    }
}

@Preview
@Composable
private fun PreviewIndividualChatItem() {
    // previewComponent wraps the sample row for the design-time preview, and the empty avatarUrl
    // makes the placeholder drawable appear.
    previewComponent {
        ExpertChatItem(avatarUrl = "",
            firstName = "First Name",
            lastName = "Last Name",
            message = "My question about a topic that I know something about",
            date = "",
            type = "text",
            status = "DONE",
            isRead = false,
            price = "$",
            priceState = ExpertPriceState.Expired,
            onItemClick = {},
            hasFailedAttachment = false
        )
    }
}
