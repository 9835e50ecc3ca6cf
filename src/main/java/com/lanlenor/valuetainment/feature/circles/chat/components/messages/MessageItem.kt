/*
 * Renders one chat message row. The row has a background tinted by reply, failure, pending or
 * sender role, an optional quoted-reply block, and the sender's avatar and header. Below these
 * come a body chosen by the message's content type, the reactions or an add-reaction button, and a
 * status line. MessageItem reads a MessageItemState and derives the failed, pending and has-reply
 * flags once per composition. It then hands the body to TextMessageItem, AudioMessageItem,
 * VisualMessageItem or FileMessageItem, the quote to ReplyCompose and the reaction chips to
 * MessageReactions. User actions leave through the caller's callbacks; the only state held here is
 * whether the quoted reply is expanded. The previews at the end cover text, reply, file, audio,
 * upload, failure and reaction cases.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.blue500
import com.lanlenor.valuetainment.theme.failedTransparent
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.purpleAccent
import com.lanlenor.valuetainment.theme.red500
import com.lanlenor.valuetainment.theme.skeletonLighter
import com.lanlenor.valuetainment.theme.white

/**
 * Draws a single message. The replied* parameters describe the quoted message and are only used
 * when message.replyId is non-empty. totalMessages and totalMessagesRead only feed the read-by
 * line shown for announcements. onLongClick always receives message.id; it serves for long presses
 * and for both add-reaction buttons. Nullable callbacks are invoked with ?.invoke, so passing null
 * makes that gesture do nothing.
 */
@Composable
fun MessageItem(
    modifier: Modifier = Modifier,
    repliedName: String = "",
    repliedDate: String = "",
    repliedContent: MessageItemState.Content? = null,
    profileImgUrl: String = "",
    totalMessages: Int = 0,
    totalMessagesRead: Int = 0,
    message: MessageItemState,
    onReplyClicked: (String) -> Unit = {},
    onClick: (() -> Unit)? = null,
    onLongClick: ((String) -> Unit)? = null,
    onMediaAction: (() -> Unit)? = null,
    onRewind: ((Float) -> Unit)? = null,
    onRewindStart: (() -> Unit)? = null,
    onRewindEnd: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onLinkClick: ((String) -> Unit)? = null,
    onDownload: (() -> Unit)? = null,
    isExpert: Boolean = false,
    onMentionClicked: (String) -> Unit = {},
    onReplyPlay: () -> Unit = {},
    onReplyDownLoad: () -> Unit = {},
    onReplyAudioPlay: () -> Unit = {},
    isExpandedPreview: Boolean = false,
    isAnnouncement: Boolean = false,
    onProfileClicked: (expertId: String, individualId: String) -> Unit = { _, _ -> },
    onReactionRemove: (String) -> Unit = {}
) {
    // Resolved on every composition, but only displayed when isAnnouncement is true. The read
    // count is passed as the first format argument and the total as the second, so 3 read out of
    // 10 fills them as (3, 10).
    val readByString =
        stringResource(R.string.read_by_clients, totalMessagesRead, totalMessages)
    // Only the four upload content types can fail. Every other content type, and null content,
    // yields false.
    val isFailed = run {
        when (message.content) {
            is MessageItemState.Content.UploadingAudioItemState -> {
                // Comparing with == true turns the nullable chain into a plain Boolean, so a
                // missing flag counts as not failed.
                message.content.isFailed?.value == true
            }

            is MessageItemState.Content.UploadVideoItemState -> {
                message.content.isFailed?.value == true
            }

            is MessageItemState.Content.UploadImageItemState -> {
                message.content.isFailed?.value == true
            }

            is MessageItemState.Content.UploadFileItemState -> {
                message.content.isFailed?.value == true
            }

            else -> {
                false
            }
        }
    }
    // Only text messages can be pending. Any other content type gives false, which also keeps the
    // pending status line and the pending background off for media.
    val isPending = run {
        (message.content as? MessageItemState.Content.TextMessageItemState)?.isPending?.value == true
    }
    // Appends " (Edited)" to the formatted send date when a text message is marked edited. An
    // edited text sent at the preview's ISO time shows the formatted time followed by " (Edited)".
    val sentString = run {
        val isEdited = (message.content as? MessageItemState.Content.TextMessageItemState)?.isEdited?.value == true
        "${Utils.formatIsoToReadableDate(message.sentDate)}${if (isEdited) " (Edited)" else ""}"
    }

    // An empty replyId means the message quotes nothing. The value is keyed on replyId, so it is
    // recomputed only when that id changes.
    val hasReply = remember(message.replyId) {
        message.replyId.isNotEmpty()
    }
    // Every input of the choice below is a remember key, so any change in role, role colour,
    // failure, pending or reply state recomputes the colour.
    val colorBg = remember(
        message.isAdmin,
        message.isHost,
        message.isOwner,
        message.adminColor,
        message.hostColor,
        message.ownerColor,
        isFailed,
        isPending,
        hasReply
    ) {
        // The first matching case wins: reply, then failed, then pending, then admin, host and
        // owner, and otherwise transparent. For example, a failed upload sent by an admin gets
        // failedTransparent, because isFailed is tested before isAdmin.
        if (hasReply) {
            purpleAccent.copy(alpha = 0.02f)
        } else if (isFailed) {
            failedTransparent
        } else if (isPending) {
            skeletonLighter
        } else if (message.isAdmin) {
            // Role colours are stored as hex without the leading '#'. The preview's "252525"
            // becomes "#252525". A string that parseColor cannot read makes it throw
            // IllegalArgumentException during composition.
            Color(android.graphics.Color.parseColor("#" + message.adminColor))
        } else if (message.isHost) {
            Color(android.graphics.Color.parseColor("#" + message.hostColor))
        } else if (message.isOwner) {
            Color(android.graphics.Color.parseColor("#" + message.ownerColor))
        } else {
            Color.Transparent
        }
    }
    // The caller's modifier is applied only to this outer Box. The inner layout always sets its
    // own width and padding.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The background sits on this Column, so the tint covers both the quoted-reply block and
        // the message row beneath it.
        Column(
            modifier = Modifier
                .background(colorBg)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The quoted block is drawn above the avatar row and spans the full width.
            if (hasReply) {
                // This block gets the reply-specific callbacks. onRewind, onRewindStart and
                // onRewindEnd are the same ones the message's own audio receives, so both players
                // report to the same handlers.
                ReplyCompose(
                    isExpandedPreview = isExpandedPreview,
                    repliedContent = repliedContent,
                    replyId = message.replyId,
                    repliedName = repliedName,
                    repliedDate = repliedDate,
                    onReplyClicked = onReplyClicked,
                    onDownload = onDownload,
                    onReplyPlay = { onReplyPlay() },
                    onReplyDownLoad = onReplyDownLoad,
                    onRewind = onRewind,
                    onRewindStart = onRewindStart,
                    onRewindEnd = onRewindEnd,
                    onReplyAudioPlay = onReplyAudioPlay
                )
            }
            // The clickable comes before padding, so the 16dp by 8dp padding is part of the tap
            // and long-press area. A tap calls onClick; a long press passes message.id to
            // onLongClick.
            Row(
                modifier = Modifier
                    .combinedClickable(
                        onLongClick = {
                            onLongClick?.invoke(message.id)
                        },
                        onClick = {
                            onClick?.invoke()
                        },
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // An empty senderAvatarUrl falls back to profileImgUrl. The placeholder avatar is
                // painted while the image loads. Tapping the avatar reports both expertId and
                // individualId, so the receiver can tell which kind of profile to open.
                AsyncImage(
                    model = message.senderAvatarUrl.ifEmpty { profileImgUrl },
                    contentDescription = "Profile Icon",
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable {
                            onProfileClicked.invoke(
                                message.expertId,
                                message.individualId
                            )
                        },
                    placeholder = painterResource(id = MinnectIcons.defaultAvatar),
                    contentScale = ContentScale.Crop,
                )

                // The start padding separates the text column from the 36dp avatar. fillMaxWidth
                // makes it take the rest of the row.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end=10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Header line: an optional pin icon, the sender name, and an optional star.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The pin icon and its 8dp gap are only added for pinned messages, so the
                        // name shifts right when a message is pinned.
                        if (message.isPinned) {
                            Icon(
                                painter = painterResource(id = MinnectIcons.pin),
                                contentDescription = "Pin Icon"
                            )
                            Spacer(Modifier.width(8.dp))
                        }
                        // A long name is cut to one line with an ellipsis instead of wrapping into
                        // the date line.
                        Text(
                            text = message.senderName,
                            color = black,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.manrope_bold
                                )
                            ),
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The star marks hosts and owners only. Admins are distinguished by
                        // background colour alone.
                        if (message.isHost || message.isOwner) {
                            Spacer(Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = MinnectIcons.starFilled),
                                contentDescription = "Star Icon",
                            )
                        }
                    }

                    // The send date, followed by the " (Edited)" suffix when it applies.
                    Text(
                        text = sentString,
                        modifier = Modifier.padding(top = 0.dp),
                        color = gray500,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(
                            Font(resId = R.font.manrope_regular)
                        ),
                        lineHeight = 16.sp,
                    )

                    // The content modifier is rebuilt only when message changes. Its onClick and
                    // onLongClick lambdas are captured at that point. It repeats the row's tap and
                    // long-press handling, so a press on the body acts just like a press elsewhere
                    // on the row.
                    val contentModifier: Modifier = remember(message) {
                        Modifier
                            .fillMaxWidth()
                            .combinedClickable(
                                onLongClick = {
                                    onLongClick?.invoke(message.id)
                                },
                                onClick = {
                                    onClick?.invoke()
                                },
                            ).padding(top = 4.dp, bottom = 0.dp)
                    }

                    // Chooses the body composable from the content type. The upload branches use
                    // the isFailed value computed above to switch between the progress view and
                    // the failed view.
                    when (val content = message.content) {
                        is MessageItemState.Content.TextMessageItemState -> {
                            // The long-press lambda is also passed in directly. The text component
                            // can then report long presses itself, with the same message.id, while
                            // handling link and mention taps.
                            TextMessageItem(
                                modifier = contentModifier,
                                text = content.text,
                                onLinkClick = onLinkClick,
                                onLongClick = {
                                    onLongClick?.invoke(message.id)
                                },
                                isExpert = isExpert,
                                onMentionClicked = onMentionClicked
                            )
                        }

                        is MessageItemState.Content.AudioMessageItemState -> {
                            // Reading each .value here ties this composable's recomposition to the
                            // download and playback state, so progress changes redraw the player.
                            AudioMessageItem(
                                data = content.waveFormData,
                                size = content.size,
                                durationSec = content.durationSec,
                                isDownloaded = content.isDownloaded.value,
                                isDownloadFailed = content.isDownloadFailed.value,
                                downloadingProgress = content.downloadingProgress.value,
                                playingProgress = content.playingProgress.value,
                                isPaused = content.isPaused.value,
                                modifier = contentModifier,
                                onClick = onMediaAction,
                                onRewind = onRewind,
                                onRewindStart = onRewindStart,
                                onRewindEnd = onRewindEnd
                            )
                        }

                        is MessageItemState.Content.VideoMessageItemState -> {
                            // Videos are drawn in a fixed 200 by 265 dp frame. The play button
                            // routes to onMediaAction, the same callback the audio player uses.
                            VisualMessageItem(
                                thumbnailUrl = content.thumbnailUrl.orEmpty(),
                                durationSec = content.durationSec,
                                modifier = contentModifier.size(200.dp, 265.dp),
                                onPlayClick = {
                                    onMediaAction?.invoke()
                                }
                            )
                        }

                        is MessageItemState.Content.ImageMessageItemState -> {
                            // Images are drawn in the same frame as videos. A null duration hides
                            // any duration label, and no play action is wired, so taps fall
                            // through to the shared content modifier.
                            VisualMessageItem(
                                thumbnailUrl = content.url.orEmpty(),
                                durationSec = null,
                                modifier = contentModifier.size(200.dp, 265.dp)
                            )
                        }

                        is MessageItemState.Content.FileMessageItemState -> {
                            // A missing file name or size is shown as an empty string rather than
                            // leaving the component without a value.
                            FileMessageItem(
                                name = content.name ?: "",
                                size = content.size ?: "",
                                isDownloadStarted = content.isDownloadStarted.value,
                                modifier = contentModifier,
                                onDownload = onDownload
                            )
                        }

                        is MessageItemState.Content.UploadingAudioItemState -> {
                            // A failed audio upload is shown as a local, playable clip. It counts
                            // as downloaded, with no download progress, uses the clip's own
                            // playback state, and its tap goes to onMediaAction.
                            if (isFailed) {
                                AudioMessageItem(
                                    data = content.waveFormData,
                                    size = content.size,
                                    durationSec = null,
                                    isDownloaded = true,
                                    isDownloadFailed = false,
                                    downloadingProgress = null,
                                    playingProgress = content.playingProgress.value,
                                    isPaused = content.isPaused.value,
                                    modifier = contentModifier,
                                    onClick = onMediaAction,
                                    onRewind = onRewind,
                                    onRewindStart = onRewindStart,
                                    onRewindEnd = onRewindEnd
                                )
                            } else {
                                // While the audio upload runs, no waveform or playback state is
                                // shown and the tap goes to onCancel. The rewind callbacks are
                                // left out, so the clip cannot be scrubbed mid-upload.
                                AudioMessageItem(
                                    data = null,
                                    size = content.size,
                                    durationSec = null,
                                    isDownloaded = false,
                                    isDownloadFailed = false,
                                    downloadingProgress = null,
                                    playingProgress = null,
                                    isPaused = false,
                                    modifier = contentModifier,
                                    isUploading = true,
                                    onClick = onCancel
                                )
                            }

                        }

                        is MessageItemState.Content.UploadVideoItemState -> {
                            // The progress overlay shows while the upload has not failed. Once
                            // isFailed turns true, the overlay is dropped and only the thumbnail
                            // remains.
                            VisualMessageItem(
                                thumbnailUrl = content.thumbnailUrl.orEmpty(),
                                durationSec = null,
                                modifier = contentModifier.size(200.dp, 265.dp),
                                isUploading = !content.isFailed.value,
                                onCancelProgressClick = onCancel
                            )
                        }

                        is MessageItemState.Content.UploadImageItemState -> {
                            // Shows the local fileUri being uploaded as the thumbnail. There is no
                            // remote URL yet at this stage.
                            VisualMessageItem(
                                thumbnailUrl = content.fileUri,
                                durationSec = null,
                                modifier = contentModifier.size(200.dp, 265.dp),
                                isUploading = !content.isFailed.value,
                                onCancelProgressClick = onCancel
                            )
                        }

                        is MessageItemState.Content.UploadFileItemState -> {
                            // A file upload never reports a download in progress. The upload
                            // progress indicator follows the failure flag, just as the image and
                            // video uploads do.
                            FileMessageItem(
                                name = content.name ?: "",
                                size = content.size ?: "",
                                isDownloadStarted = false,
                                modifier = contentModifier,
                                isUploading = !content.isFailed.value,
                                onCancelProgress = onCancel
                            )
                        }

                        // A message without content (e.g. removed) shows only its header.
                        null -> Unit
                    }

                    // Announcements show the read-by line under the body in place of the
                    // add-reaction button.
                    if (isAnnouncement) {
                        Text(
                            text = readByString,
                            modifier = Modifier.padding(top = 4.dp, bottom = 0.dp),
                            color = gray500,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(
                                Font(resId = R.font.manrope_medium)
                            )
                        )
                    }

                    // Once a message has reactions, the chips and their own plus button replace
                    // the single add-reaction button. This holds for announcements as well.
                    if (message.reactions.isNotEmpty()) {
                        MessageReactions(
                            reactions = message.reactions,
                            modifier = Modifier.padding(top = 4.dp, bottom = 0.dp),
                            onPlusButtonTapped = {
                                onLongClick?.invoke(message.id)
                            },
                            onReactionRemove = onReactionRemove
                        )
                    } else {
                        // An announcement with no reactions shows no add-reaction button at all.
                        if (isAnnouncement.not()) {
                            Box(
                                modifier = Modifier
                                    .padding(top = 4.dp)
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .background(Color(0x1A000000))
                                    .clickable {
                                        // Adding a reaction reuses the long-press path, so
                                        // whatever menu onLongClick opens also serves reaction
                                        // picking.
                                        onLongClick?.invoke(message.id)
                                    },
                                contentAlignment = Alignment.TopStart
                            ) {
                                Icon(
                                    painter = painterResource(id = MinnectIcons.plus),
                                    contentDescription = "Add Reaction",
                                    modifier = Modifier
                                        .size(12.dp)
                                        .align(Alignment.Center),
                                    tint = Color.Black
                                )
                            }
                        }
                    }

                    // The status line appears when the server status is set or the text message is
                    // pending. A null status on a non-pending message leaves it out.
                    if (message.status != null || isPending) {
                        Spacer(Modifier.height(0.dp))
                        // The pending text takes precedence over any status string the message
                        // carries.
                        val status = if (isPending) {
                            "Pending, will send when reconnected"
                        } else message.status ?: ""
                        // Colour priority is failed, then pending, then the exact string
                        // "Sending...", then gray. For example, a failed file upload with status
                        // "Failed" is drawn in red500. The same status on a message that has not
                        // failed would be gray500.
                        val colorText = remember(isFailed, isPending, message.status) {
                            when {
                                isFailed -> red500
                                isPending -> Color(0xFF888888)
                                message.status == "Sending..." -> Color(0xFF4285F4)
                                else -> gray500
                            }
                        }
                        // The 20sp line height on 10sp text gives the status line extra vertical
                        // room below the reactions.
                        Text(
                            text = status, color = colorText, fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp
                        )
                    }
                }
            }
        }
    }

}

/**
 * Draws the quoted message above a reply: the name, the date, a content summary and, for non-text
 * content, a thumbnail or attachment icon on the right. A tap on the outer row calls
 * onReplyClicked with replyId. A tap inside the text column toggles expansion for text quotes, and
 * that inner clickable takes taps there before the row's handler.
 */
@Composable
private fun ReplyCompose(
    isExpandedPreview: Boolean = false,
    repliedContent: MessageItemState.Content?,
    replyId: String,
    repliedName: String,
    repliedDate: String,
    onReplyClicked: (String) -> Unit,
    onDownload: (() -> Unit)? = null,
    onReplyPlay: () -> Unit = {},
    onReplyDownLoad: () -> Unit = {},
    onRewind: ((Float) -> Unit)? = null,
    onRewindStart: (() -> Unit)? = null,
    onRewindEnd: (() -> Unit)? = null,
    onReplyAudioPlay: (() -> Unit)? = null
) {
    // Starts from isExpandedPreview. Because this remember has no key, later changes to
    // isExpandedPreview do not reset a state the user has already toggled.
    var isExpanded by remember { mutableStateOf(isExpandedPreview) }
    // These type checks and the audio cast are computed once, when the block enters composition.
    // They are not recalculated if repliedContent later changes type at the same position.
    val isText = remember {
        repliedContent is MessageItemState.Content.TextMessageItemState
    }
    val isFile = remember {
        repliedContent is MessageItemState.Content.FileMessageItemState
    }
    val isAudio = remember {
        repliedContent is MessageItemState.Content.AudioMessageItemState
    }
    val audioMessageItemState = remember {
        repliedContent as? MessageItemState.Content.AudioMessageItemState
    }
    // The summary label for each content type. Text shows its own text; file, image and video show
    // localized labels; audio and every upload state show an empty string, since audio draws a
    // player instead. A missing quote also gives an empty label.
    val text = when (repliedContent) {
        is MessageItemState.Content.AudioMessageItemState -> ""
        is MessageItemState.Content.FileMessageItemState -> stringResource(
            R.string.download_file
        )

        is MessageItemState.Content.ImageMessageItemState -> stringResource(
            R.string.image
        )

        is MessageItemState.Content.TextMessageItemState -> repliedContent.text
        is MessageItemState.Content.VideoMessageItemState -> stringResource(R.string.video)
        is MessageItemState.Content.UploadingAudioItemState -> ""
        is MessageItemState.Content.UploadFileItemState -> ""
        is MessageItemState.Content.UploadImageItemState -> ""
        is MessageItemState.Content.UploadVideoItemState -> ""
        null -> ""
    }
    // Audio quotes need more height to fit the player: 180dp collapsed against 90dp for the rest.
    // Any expanded quote is 400dp.
    val unboxedHeight = remember { if (isAudio) 180.dp else 90.dp }
    // The clickable is applied before padding and background. The whole area, including the 8dp
    // margin, responds to taps, but the tint is drawn only inside that margin.
    Row(
        modifier = Modifier
            .clickable {
                onReplyClicked(replyId)
            }
            .padding(8.dp)
            .fillMaxWidth()
            .background(purpleAccent.copy(alpha = 0.1f)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The accent bar uses the same height expression as the column, so it always matches the
        // quote's collapsed or expanded height.
        VerticalDivider(
            modifier = Modifier.height(if (isExpanded) 400.dp else unboxedHeight),
            thickness = 2.dp,
            color = purpleAccent
        )
        Spacer(Modifier.width(8.dp))

        // This clickable has its own interaction source and no indication, so toggling shows no
        // ripple. Taps that land inside the column are handled here instead of reaching
        // onReplyClicked on the row.
        Column(
            modifier = Modifier
                .height(if (isExpanded) 400.dp else unboxedHeight)
                .padding(vertical = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Only text replies can be expanded
                    if (isText) {
                        // Text only: the type flags remembered above keep this toggle inert for
                        // media and file quotes.
                        isExpanded = !isExpanded
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The quoted sender's name uses the same style as the main header: bold, one line,
            // ellipsized.
            Text(
                text = repliedName,
                color = black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(
                    Font(
                        resId = R.font.manrope_bold
                    )
                ),
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The date string is shown as given; this composable does no date formatting.
            Text(
                text = repliedDate,
                modifier = Modifier.padding(top = 0.dp),
                color = gray500,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(
                    Font(resId = R.font.manrope_regular)
                ),
                lineHeight = 16.sp,
            )
            // Separates the quote header from its content summary.
            Spacer(Modifier.height(8.dp))
            // Content taller than the fixed quote height can be scrolled here rather than being
            // clipped. For example, the five-line preview text inside a 90dp collapsed quote
            // scrolls.
            Row(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // File quotes get a download icon before the label. It calls the same onDownload
                // the message's own file body uses.
                if (isFile) {
                    Icon(
                        painter = painterResource(id = MinnectIcons.download),
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            onDownload?.invoke()
                        },
                        tint = blue500
                    )
                }
                // Each audio value is read through the nullable cast, and the boolean flags
                // default to false when absent. The player is recoloured with the accent so it
                // stands apart from the message's own audio.
                if (isAudio) {
                    AudioMessageItem(
                        data = audioMessageItemState?.waveFormData,
                        size = audioMessageItemState?.size,
                        durationSec = audioMessageItemState?.durationSec,
                        isDownloaded = audioMessageItemState?.isDownloaded?.value == true,
                        isDownloadFailed = audioMessageItemState?.isDownloadFailed?.value == true,
                        downloadingProgress = audioMessageItemState?.downloadingProgress?.value,
                        playingProgress = audioMessageItemState?.playingProgress?.value,
                        isPaused = audioMessageItemState?.isPaused?.value == true,
                        modifier = Modifier.padding(16.dp),
                        onClick = onReplyAudioPlay,
                        onRewind = onRewind,
                        onRewindStart = onRewindStart,
                        onRewindEnd = onRewindEnd,
                        audioContainerColor = purpleAccent.copy(alpha = 0.2f),
                        pendingWaveFormColor = purpleAccent,
                        progressBrushColor = purpleAccent,
                        playIconContainerColor = purpleAccent,
                        playIconColor = white
                    )
                } else {
                    // For every non-audio quote, the label tap calls onReplyDownLoad, text
                    // included. Text keeps the default colour, while other labels are blue to look
                    // actionable.
                    Text(
                        text = text,
                        modifier = Modifier.clickable {
                            onReplyDownLoad()
                        },
                        color = if (isText) Color.Unspecified else blue500,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(
                            Font(resId = R.font.manrope_regular)
                        )
                    )
                }
            }

        }

        // Text quotes have no right-hand visual. Every other case, including a null quote, reaches
        // this block.
        if (isText.not()) {
            // Only video thumbnails and image URLs supply a picture. Other types give an empty
            // string.
            val imageUrl = when (repliedContent) {
                is MessageItemState.Content.VideoMessageItemState -> repliedContent.thumbnailUrl
                is MessageItemState.Content.ImageMessageItemState -> repliedContent.url
                else -> ""
            }
            // CenterEnd pins the icon or thumbnail to the right edge of the remaining row width.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Files show a static attachment icon. Audio shows nothing here, since its player
                // is already in the column.
                if (repliedContent is MessageItemState.Content.FileMessageItemState) {
                    Icon(
                        painter = painterResource(id = MinnectIcons.attachment),
                        contentDescription = "Reply Attachment",
                        modifier = Modifier
                            .padding(8.dp)
                            .size(66.dp),
                        tint = gray500
                    )
                } else if (repliedContent !is MessageItemState.Content.AudioMessageItemState) {
                    // Images, videos, upload states and a null quote all land here. If loading
                    // fails, including with an empty model, the error painter shows the default
                    // avatar. A tap calls onReplyPlay.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = "Reply Attachment",
                        modifier = Modifier
                            .clickable {
                                onReplyPlay()
                            }
                            .padding(8.dp)
                            .size(76.dp)
                            .clip(RoundedCornerShape(2.dp)),
                        placeholder = painterResource(id = MinnectIcons.defaultAvatar),
                        error = painterResource(id = MinnectIcons.defaultAvatar),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

    }

}

/**
 * Previews an admin's plain text message. Its "252525" admin colour becomes the background,
 * because the message is neither a reply, failed nor pending.
 */
@Preview(name = "Text-Message")
@Composable
private fun TextMessagePreview() {
    MinnectTheme {
        MessageItem(
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderName = "Jiren",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.TextMessageItemState(
                        text = "Hello, this is a text message.\nIt is contains new line"
                    ),
                adminColor = "252525",
                isAdmin = true,
                ownerColor = "252525",
                hostColor = "252525",
                expertId = "1",
                individualId = "1",
                status = "Sent",
                sentDate = "2025-06-24T00:49:19.587Z"
            )
        )
    }
}

/**
 * Previews an expanded reply quoting an audio clip. The quote is drawn 400dp tall with the
 * accent-coloured player, above a text body.
 */
@Preview(name = "Audio-Message-Reply")
@Composable
private fun AudioMessageReplyPreview() {
    MinnectTheme {
        MessageItem(
            isExpandedPreview = true,
            repliedName = "Jiren",
            repliedDate = "Sat 23, Nov",
            repliedContent = MessageItemState.Content.AudioMessageItemState(
                waveFormData = null,
                size = "1000",
                durationSec = 13834,
                isDownloaded = mutableStateOf(true),
                isDownloadFailed = mutableStateOf(true),
                isPaused = mutableStateOf(false),
                playingProgress = mutableFloatStateOf(0.2f),
                downloadingProgress = mutableStateOf<Float?>(0.3f)
            ),
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderName = "Yoda",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.TextMessageItemState(
                        text = "Hello the man\nYou are a master too? Non? then why u has a mask?"
                    ),
                expertId = "1",
                individualId = "1",
                status = "Sent",
                replyId = "2",
                sentDate = "2025-06-24T00:37:09.587Z",
            )
        )
    }
}

/**
 * Previews an expanded reply quoting a short text. The inner column toggles between 400dp and 90dp
 * on tap.
 */
@Preview(name = "Text-Message-Reply")
@Composable
private fun TextMessageReplyPreview() {
    MinnectTheme {
        MessageItem(
            isExpandedPreview = true,
            repliedName = "Darth Vader",
            repliedDate = "Sat 23, Nov",
            repliedContent = MessageItemState.Content.TextMessageItemState(
                text = "Hello this is really good, isn't"
            ),
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderName = "Yoda",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.TextMessageItemState(
                        text = "Hello the man\nYou are a master too? Non? then why u has a mask?"
                    ),
                sentDate = "2025-06-24T00:37:09.587Z",
                expertId = "1",
                individualId = "1",
                replyId = "2",
                status = "Sent"
            )
        )
    }
}

/**
 * Previews a long, multi-line text quote and body with long sender names, exercising the ellipsis
 * in both headers and the quote's scroll.
 */
@Preview(name = "Long Text-Message-Reply")
@Composable
private fun LongTextMessageReplyPreview() {
    MinnectTheme {
        MessageItem(
            isExpandedPreview = true,
            repliedName = "Jiren Longer Name",
            repliedDate = "Sat 23, Nov",
            repliedContent = MessageItemState.Content.TextMessageItemState(
                text = "Hello this is really good, isn't\nnew line\nAnother new line\nand other new line\nand another new line"
            ),
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderName = "Yoda Longer Name",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.TextMessageItemState(
                        text = "Hello the man\nYou are a master too? Non? then why u has a mask?\nyou are a master too? Non? then why u has a mask?\nyou are a master too? Non? then why u has a mask?\nyou are a master too? Non? then why u has a mask?"
                    ),
                expertId = "1",
                individualId = "1",
                sentDate = "2025-06-24T00:37:09.587Z",
                status = "Sent",
                replyId = "2",
            )
        )
    }
}

/**
 * Previews a reply quoting a file. The quote shows the download icon, the localized download label
 * and the attachment icon on the right.
 */
@Preview(name = "File-Message-Reply")
@Composable
private fun FileMessageReplyPreview() {
    MinnectTheme {
        MessageItem(
            isExpandedPreview = true,
            repliedName = "Jiren",
            repliedDate = "Sat 23, Nov",
            repliedContent = MessageItemState.Content.FileMessageItemState(
                size = "1000.2 MB",
                name = "Hello this is really good, isn't",
                isDownloadStarted = mutableStateOf(false)
            ),
            message = MessageItemState(
                id = "1",
                sentDate = "2025-06-24T00:37:09.587Z",
                senderId = "1",
                senderName = "Yoda",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.TextMessageItemState(
                        text = "Hello the man\nYou are a master too? Non? then why u has a mask?"
                    ),
                expertId = "1",
                individualId = "1",
                replyId = "2",
                status = "Sent"
            )
        )
    }
}

/**
 * Previews a reply quoting an image. The quote shows the localized image label and a 76dp
 * thumbnail loaded from the image URL.
 */
@Preview(name = "Image-Message-Reply")
@Composable
private fun ImageMessageReplyPreview() {
    MinnectTheme {
        MessageItem(
            isExpandedPreview = true,
            repliedName = "Jiren",
            repliedDate = "Sat 23, Nov",
            repliedContent = MessageItemState.Content.ImageMessageItemState(
                url = "http://example.com/image.jpg"
            ),
            message = MessageItemState(
                id = "1",
                senderId = "1",
                sentDate = "2025-06-24T00:37:09.587Z",
                senderName = "Yoda",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.TextMessageItemState(
                        text = "Hello the man\nYou are a master too? Non? then why u has a mask?"
                    ),
                expertId = "1",
                individualId = "1",
                replyId = "2",
                status = "Sent"
            )
        )
    }
}

/**
 * Previews a plain text message with status "Sent". The pending line appears only if the text
 * state's isPending is true.
 */
@Preview(name = "Pending Text-Message")
@Composable
private fun PendingTextMessagePreview() {
    MinnectTheme {
        MessageItem(
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderName = "Jiren",
                sentDate = "2025-06-24T00:37:09.587Z",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.TextMessageItemState(
                        text = "Hello, this is a text message."
                    ),
                expertId = "1",
                individualId = "1",
                status = "Sent",
            )
        )
    }
}

/**
 * Previews a text message whose status is "Sent". Unless the text is pending, that status is drawn
 * in gray500, because only the exact "Sending..." string gets the blue colour.
 */
@Preview(name = "Sending Text-Message")
@Composable
private fun SendingTextMessagePreview() {
    MinnectTheme {
        MessageItem(
            message = MessageItemState(
                id = "1",
                senderId = "1",
                sentDate = "2025-06-24T00:37:09.587Z",
                senderName = "Jiren",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.TextMessageItemState(
                        text = "Hello, this is a text message."
                    ),
                expertId = "1",
                individualId = "1",
                status = "Sent",
            )
        )
    }
}

/**
 * Previews a file message with a null status. File content is never pending, so no status line is
 * drawn.
 */
@Preview(name = "File-Message")
@Composable
private fun FileMessagePreview() {
    MinnectTheme {
        MessageItem(
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderName = "Jiren",
                sentDate = "2025-06-24T00:37:09.587Z",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.FileMessageItemState(
                        size = "100.2 MB",
                        name = "Dragon Balls",
                        isDownloadStarted = mutableStateOf(false)
                    ),
                expertId = "1",
                individualId = "1",
                status = null
            )
        )
    }
}

/**
 * Previews an audio message that is marked downloaded and download-failed at once, with 20%
 * playback progress.
 */
@Preview(name = "Audio")
@Composable
private fun AudioPreview() {
    MinnectTheme {
        MessageItem(
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderAvatarUrl = "",
                sentDate = "2025-06-24T00:37:09.587Z",
                senderName = "Jiren",
                content =
                    MessageItemState.Content.AudioMessageItemState(
                        waveFormData = null,
                        size = "1000",
                        durationSec = 13834,
                        isDownloaded = mutableStateOf(true),
                        isDownloadFailed = mutableStateOf(true),
                        isPaused = mutableStateOf(false),
                        playingProgress = mutableFloatStateOf(0.2f),
                        downloadingProgress = mutableStateOf<Float?>(0.3f)
                    ),
                expertId = "1",
                individualId = "1",
                status = "Sent"
            )
        )
    }
}

/**
 * Previews an image upload that has not failed. The progress overlay shows, and the "Uploading..."
 * status is drawn in gray500.
 */
@Preview(name = "Uploading")
@Composable
private fun UploadingPreview() {
    MinnectTheme {
        MessageItem(
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderName = "Jiren",
                senderAvatarUrl = "",
                sentDate = "2025-06-24T00:37:09.587Z",
                content =
                    MessageItemState.Content.UploadImageItemState(
                        uploadId = 1L,
                        fileUri = "https://picsum.photos/1080/1080?random=2",
                        isFailed = mutableStateOf(false)
                    ),
                expertId = "1",
                individualId = "1",
                status = "Uploading..."
            )
        )
    }
}

/**
 * Previews a failed image upload. The background is failedTransparent, the overlay is gone, and
 * the "Sent" status turns red500 because isFailed ranks first.
 */
@Preview(name = "Failed Uploading")
@Composable
private fun FailedUploadingPreview() {
    MinnectTheme {
        MessageItem(
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderName = "Jiren",
                senderAvatarUrl = "",
                sentDate = "2025-06-24T00:37:09.587Z",
                content =
                    MessageItemState.Content.UploadImageItemState(
                        uploadId = 1L,
                        fileUri = "https://picsum.photos/1080/1080?random=2",
                        isFailed = mutableStateOf(true)
                    ),
                expertId = "1",
                individualId = "1",
                status = "Sent"
            )
        )
    }
}

/**
 * Previews a failed file upload, with the failure background and the status "Failed" drawn in
 * red500.
 */
@Preview(name = "Failed file Uploading")
@Composable
private fun FailedUploadingFilePreview() {
    MinnectTheme {
        MessageItem(
            message = MessageItemState(
                id = "1",
                sentDate = "2025-06-24T00:37:09.587Z",
                senderId = "1",
                senderName = "Jiren",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.UploadFileItemState(
                        uploadId = 1L,
                        fileUri = "file:///sdcard/Download/Dragon Balls.pdf",
                        name = "Dragon Balls",
                        size = "100.2 MB",
                        isFailed = mutableStateOf(true)
                    ),
                expertId = "1",
                individualId = "1",
                status = "Failed"
            )
        )
    }
}


/**
 * Lays out reaction chips in a wrapping row of at most five items. The trailing plus button counts
 * as one of those items. Each chip shows an emoji and its count; tapping a chip passes the emoji
 * to onReactionRemove. With the preview's map, the zero-count entry is skipped, leaving three
 * chips and the plus button on one row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MessageReactions(
    reactions: Map<String, Int>,
    modifier: Modifier = Modifier,
    onPlusButtonTapped: () -> Unit = {},
    onReactionRemove: (String) -> Unit = {}
) {
    // An empty map draws nothing, not even the plus button. MessageItem therefore draws its own
    // add-reaction button in that case.
    if (reactions.isNotEmpty()) {

        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            maxItemsInEachRow = 5
        ) {
            // Chips follow the map's iteration order. Entries with a count of zero or less are
            // skipped but still present in the map.
            reactions.forEach { (emoji, count) ->
                if (count > 0) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = Color(0x1A000000),
                                shape = CircleShape
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Row(
                            modifier = Modifier.clickable {
                                onReactionRemove.invoke(emoji)
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = emoji,
                                fontSize = 16.sp
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = "$count",
                                fontSize = 14.sp,
                                color = Color.Black
                            )
                        }
                    }
                }
            }

            // Always the last item in the flow, after the chips. It hands the tap to
            // onPlusButtonTapped, which MessageItem wires to the long-press callback with the
            // message id.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(Color(0x1A000000))
                    .clickable {
                        onPlusButtonTapped()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = MinnectIcons.plus),
                    contentDescription = "Add Reaction",
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.Center),
                    tint = Color.Black
                )
            }

        }
    }
}

/**
 * Previews a message with four reaction entries. The zero-count one is hidden, leaving three chips
 * followed by the plus button.
 */
@Preview(name = "MessageWithReactionsPreview")
@Composable
private fun MessageWithReactionsPreview() {
    MinnectTheme {
        MessageItem(
            message = MessageItemState(
                id = "1",
                senderId = "1",
                senderName = "Jiren",
                sentDate = "2025-06-24T00:37:09.587Z",
                senderAvatarUrl = "",
                content =
                    MessageItemState.Content.TextMessageItemState(
                        text = "Hello, this is a text message."
                    ),
                reactions = mapOf(
                    "👍" to 2,
                    "❤️" to 1,
                    "😂" to 3,
                    "😮" to 0
                ),
                expertId = "1",
                individualId = "1",
                status = "Sent"
            )
        )
    }
}
