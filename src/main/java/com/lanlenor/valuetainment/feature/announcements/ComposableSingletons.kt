/*
 * Holds ready-made composable lambdas for the announcement screens, grouped into one nested object
 * per screen so callers pick them by screen name. Each lambda is a val in an object, so it is
 * created once, when its object is first used, and the same instance is then passed to every slot
 * that takes it. The receiver type decides where a lambda may run: ColumnScope lambdas need a
 * Column-based slot and RowScope lambdas a Row-based slot, such as button content. The two preview
 * lambdas build sample MessageItemState lists and pass them to MyAnnouncementsScreen.
 */
package com.lanlenor.valuetainment.feature.announcements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.designsystem.text.TrailingIconText
import com.lanlenor.valuetainment.feature.announcements.dialog.StayConnectedDialog
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

/**
 * Shared composable lambdas used by the announcement screens and their previews.
 */
object ComposableSingletons {

    /**
     * Lambdas used by the announcement recipients screen.
     */
    object AnnouncementRecipientsScreenLambdas {

        /**
         * A plain lambda with no receiver, so it fits any slot typed as a composable function with
         * no scope; the content description is the text that accessibility services announce for
         * the icon.
         */
        internal val closeIcon: @Composable () -> Unit = {
            Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
        }
    }

    /**
     * Holds the title, dialog contents and button labels for the My Announcements screen, plus the
     * two screen previews that feed it sample failed messages.
     */
    object MyAnnouncementsScreenLambdas {

        /**
         * TrailingIconText takes its arguments by position here, so each value's meaning comes
         * only from that function's parameter order; adding or reordering parameters there would
         * silently change what the flag, icon, modifier and count mean.
         */
        internal val myAnnouncementsTitle: @Composable () -> Unit = {
            TrailingIconText(
                "My Announcements",
                TextStyle(
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(com.lanlenor.valuetainment.R.font.manrope_bold)),
                    textAlign = TextAlign.Center,
                    lineHeight = 25.sp
                ),
                true,
                MinnectIcons.megaphone,
                Modifier,
                1
            )
        }

        /**
         * StayConnectedDialog takes no arguments, so this slot's content comes entirely from that
         * function; the ColumnScope receiver only limits it to Column-based slots.
         */
        internal val stayConnectedDialogContent: @Composable ColumnScope.() -> Unit = {
            StayConnectedDialog()
        }

        /**
         * A nested Column is used so the 16.dp padding wraps the heading and all three items
         * together. That padding also gives the space below the last item, because no spacer
         * follows it.
         */
        internal val introducingAnnouncementsContent: @Composable ColumnScope.() -> Unit = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // No width modifier is set, so the Text is only as wide as its content. Center
                // alignment then affects line placement only when the heading wraps, while the
                // Column's Start alignment places the box itself.
                Text(
                    text = "Introducing Announcements",
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
                // Each gap below is 16.dp, the same as the padding, so the heading and items are
                // evenly spaced.
                Spacer(modifier = Modifier.height(16.dp))

                // The titles are fixed English literals, while the descriptions come from string
                // resources and so follow the device locale.
                com.lanlenor.valuetainment.feature.announcements.AnnouncementItem(
                    title = "Stay connected monthly",
                    description = stringResource(R.string.share_important_updates_with_your_clients_available_to_send_once_per_month)
                )
                // Gap between the first and second items.
                Spacer(modifier = Modifier.height(16.dp))

                // Second item, built the same way as the first: a literal title and a resource
                // description.
                com.lanlenor.valuetainment.feature.announcements.AnnouncementItem(
                    title = "Tailored audience",
                    description = stringResource(R.string.edit_your_recipient_list_starting_with_users_you_ve_previously_connected_with)
                )
                // Gap between the second and third items; there is no spacer after the third item.
                Spacer(modifier = Modifier.height(16.dp))

                // Last item. Any item added after it needs its own 16.dp spacer to keep the
                // spacing even.
                com.lanlenor.valuetainment.feature.announcements.AnnouncementItem(
                    title = "Private and personal",
                    description = stringResource(R.string.clients_receive_your_announcements_as_individual_messages_ensuring_a_personal_touch)
                )
            }
        }

        /**
         * The color is fixed to white rather than taken from the enclosing button's content color,
         * so the label stays white whatever button colors surround it.
         */
        internal val textButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.text),
                color = Color.White
            )
        }

        /**
         * This follows the same rule as textButtonLabel: it runs in a Row slot and draws white text.
         */
        internal val videoButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.video),
                color = Color.White
            )
        }

        /**
         * The failed upload row keeps its isFailed flag in a remembered MutableState, so the flag
         * survives recompositions instead of resetting to its starting value.
         */
        internal val failedMessagesPreview: @Composable ColumnScope.() -> Unit = {
            val sampleTextMessage = MessageItemState(
                "", "", 5, "", "", "", "Will", "Aug 21, 5:38 PM", "",
                false, false, false,
                MessageItemState.Content.TextMessageItemState(
                    text = "Some text message",
                ),
                null, "FFFFFF", "FFFFFF", "FFFFFF", "", null, "", "", emptyMap(), 10
            )
            val isFailed = remember { mutableStateOf(true) }
            val messages = listOf(
                sampleTextMessage.copy(
                    content = MessageItemState.Content.TextMessageItemState(
                        text = "Some text message",
                    ),
                    status = stringResource(R.string.circles_failed_to_send_status)
                ),
                sampleTextMessage.copy(
                    content = MessageItemState.Content.UploadVideoItemState(
                        uploadId = 0L, fileUri = "", thumbnailUrl = null, isFailed = isFailed,
                    ),
                    status = stringResource(R.string.circles_failed_to_send_status)
                ),
            )
            MyAnnouncementsScreen(
                expertPictureUrl = "https://example.com/profile.jpg",
                isOpen = true,
                hasRecipients = true,
                onVideoButtonClicked = {},
                dismissFragment = {},
                totalRecipients = 10,
                messages = messages
            )
        }

        /**
         * This matches failedMessagesPreview except that it passes the Loading recipients state. Its
         * remembered state is separate, so the two previews never share flags.
         */
        internal val loadingRecipientsPreview: @Composable ColumnScope.() -> Unit = {
            val sampleTextMessage = MessageItemState(
                "", "", 5, "", "", "", "Will", "Aug 21, 5:38 PM", "",
                false, false, false,
                MessageItemState.Content.TextMessageItemState(
                    text = "Some text message",
                ),
                null, "FFFFFF", "FFFFFF", "FFFFFF", "", null, "", "", emptyMap(), 10
            )
            val isFailed = remember { mutableStateOf(true) }
            val messages = listOf(
                sampleTextMessage.copy(
                    content = MessageItemState.Content.TextMessageItemState(
                        text = "Some text message",
                    ),
                    status = stringResource(R.string.circles_failed_to_send_status)
                ),
                sampleTextMessage.copy(
                    content = MessageItemState.Content.UploadVideoItemState(
                        uploadId = 0L, fileUri = "", thumbnailUrl = null, isFailed = isFailed,
                    ),
                    status = stringResource(R.string.circles_failed_to_send_status)
                ),
            )
            MyAnnouncementsScreen(
                expertPictureUrl = "https://example.com/profile.jpg",
                isOpen = true,
                hasRecipients = true,
                onVideoButtonClicked = {},
                dismissFragment = {},
                checkboxUIState = CheckedBoxUIState.Loading,
                totalRecipients = 10,
                messages = messages
            )
        }
    }

    /**
     * Lambdas for the sheet that asks where a video should be uploaded from.
     */
    object VideoAnnouncementsInputScreenLambdas {

        /**
         * The padding is on the Text itself rather than on a wrapper, so it is the only inset this
         * title gets inside the caller's column.
         */
        internal val uploadSourceTitle: @Composable ColumnScope.() -> Unit = {
            Text(
                text = stringResource(R.string.where_would_you_like_to_upload_your_video_from),
                modifier = Modifier.padding(16.dp),
                color = Color.Black,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
        }

        /**
         * Unlike the white labels above, this one sets no color, so Text falls back to its style
         * and then to the content color that the enclosing button provides.
         */
        internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.cancel),
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
        }
    }
}
