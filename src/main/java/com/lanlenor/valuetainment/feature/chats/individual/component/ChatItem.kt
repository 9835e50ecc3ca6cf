/*
 * Renders one message row of a chat thread as a Compose layout: the sender avatar and header, the
 * message body with its media, and whichever extra cards the flags call for (review prompt, public
 * discount, make-public request states, expiry notice and deadline). The caller owns nearly all
 * state and passes it in with callbacks. The one local state, `isExpanded`, is set through the
 * header's `showDialog` callback and cleared by the tooltip's close callback. `data` may be null,
 * and every read of it goes through safe calls, so a null message still renders the header and
 * body.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.chat.dto.MakePublicRequest
import com.lanlenor.valuetainment.designsystem.LeaveReviewCard
import com.lanlenor.valuetainment.feature.chats.PublicDiscountCard
import com.lanlenor.valuetainment.feature.chats.expert.ui.ExpertChatMakePublicRequestAvailableContent
import com.lanlenor.valuetainment.feature.chats.expert.ui.ExpertChatMakePublicRequestPendingContent
import com.lanlenor.valuetainment.theme.announcementChatBackground
import com.lanlenor.valuetainment.theme.gray250
import com.lanlenor.valuetainment.theme.green500
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * Stateless apart from `isExpanded`. The callbacks only forward user actions upward, and the
 * caller is expected to recompose with new flags afterward. `modifier` is applied only to the
 * outer column, so the highlight background and the caller's sizing cover the extra cards as well
 * as the message.
 */
@Composable
fun ChatItem(
    downloadEvents: DownloadEvents,
    audio: LocalAudio?,
    amplitude: List<Int>,
    isExpert: Boolean,
    progress: Float,
    isLast: Boolean,
    isPlaying: Boolean,
    makePublicLoading: Boolean,
    currentPlayingAudio: LocalAudio?,
    opponentName: String,
    firstName: String,
    lastName: String,
    expertId: String,
    date: String,
    type: String?,
    avatarUrl: String,
    roleType: ChatListItemEntity.SenderType,
    expiryStatus: String?,
    messageStatus: ChatListItemEntity.MessageStatus?,
    message: String,
    deadline: String?,
    contentType: String?,
    data: ChatEntity.Message?,
    isFirst: Boolean,
    askForFeedback: Boolean,
    makePublicRequestAvailabilityRemaining: Int,
    makePublicRequestExpireDate: String?,
    viewCount: Long,
    playVideo: (videoId: String, chatFileId: String) -> Unit,
    leaveReviewClick: (() -> Unit),
    mediaActionClick: (ChatEntity.Message) -> Unit,
    onProgressChange: (Float) -> Unit,
    onProgressDragStart: () -> Unit,
    onProgressDragStop: () -> Unit,
    acceptMakePublic: (MakePublicRequest) -> Unit,
    expertDetailActivityChatItemClickFromExpert: (() -> Unit)?,
    showMakePublicSheet: () -> Unit,
    modifier: Modifier = Modifier,
    expertDetailActivityChatItemClickFromUser: (() -> Unit)? = null,
    expertMakePublicRequest: (() -> Unit)? = null,
    expertMakePublicInfo: (() -> Unit)? = null,
    hasSavingLink: Boolean,
    savingDownloadProgress: DownloadEvents,
    onSaveClick: () -> Unit,
) {
    // `== true` folds both a null `data` and a false flag into false, so the conditions below can
    // treat this as a plain Boolean.
    val hasActiveMakePublicRequest = data?.hasActiveMakePublicRequest == true
    val activeMakePublicRequest = data?.activeMakePublicRequest
    // Left nullable on purpose; later reads either compare with `== true` or default with `?:
    // false`, so a null message counts as not an announcement.
    val isAnnouncement = data?.isAnnouncement
    // Despite its name this is a Boolean that decides whether the gray250 highlight is drawn. It
    // is true if any of four conditions holds: a non-expert viewer with a pending active request,
    // or an expert viewer with remaining time above zero, a non-null expire date, or a pending
    // active request. For example, an expert with remaining 30 gets the highlight even when `data`
    // is null. `remember` recomputes only when one of the listed keys changes.
    val borderColor = remember(
        isExpert,
        hasActiveMakePublicRequest,
        activeMakePublicRequest,
        makePublicRequestAvailabilityRemaining,
        makePublicRequestExpireDate,
    ) {
        (!isExpert && hasActiveMakePublicRequest && activeMakePublicRequest?.status == "pending")
            || (isExpert && makePublicRequestAvailabilityRemaining > 0)
            || (isExpert && makePublicRequestExpireDate != null)
            || (isExpert && hasActiveMakePublicRequest && activeMakePublicRequest?.status == "pending")
    }

    // Local to this item, so opening the tooltip on one row does not affect other rows.
    var isExpanded by remember { mutableStateOf(false) }

    // The outer Box stacks the tooltip on top of the column, because it is declared after the
    // column and draws above it.
    Box {
        // The extra cards declared after the inner column sit outside its 16dp padding and its
        // announcement background. That is why each of them sets its own horizontal padding.
        Column(
            modifier = modifier
                .conditional(borderColor) {
                    // The lambda is handed to `conditional` with `borderColor` as the condition,
                    // so the gray250 background depends only on that computed flag.
                    background(gray250)
                }
                .fillMaxWidth(),
        ) {
            // Holds the avatar, the header and the message body. The announcement tint is applied
            // before `padding`, so it fills the padded area too.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (isAnnouncement == true) {
                            announcementChatBackground
                        } else {
                            Color.Transparent
                        },
                    )
                    .padding(16.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Display User's Avatar
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(avatarUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = stringResource(R.string.description),
                        modifier =
                            Modifier
                                .size(36.dp)
                                .clip(CircleShape)
                                .clickable {
                                    // The two checks are exact opposites, so exactly one branch
                                    // runs per tap. With null `data` the sender id is null and
                                    // never equals the non-null `expertId`, so the FromExpert
                                    // callback is the one chosen. A null callback makes the tap do
                                    // nothing.
                                    if (data?.senderId == expertId) {
                                        expertDetailActivityChatItemClickFromUser?.invoke()
                                    }
                                    if (data?.senderId != expertId) {
                                        expertDetailActivityChatItemClickFromExpert?.invoke()
                                    }
                                },
                        placeholder = painterResource(id = R.drawable.profile_placeholder),
                        error = painterResource(id = R.drawable.profile_placeholder),
                        contentScale = ContentScale.Crop,
                    )

                    // Display User's Name and Date/Type
                    ChatMessageOwnerContent(
                        firstName,
                        lastName,
                        date,
                        type,
                        modifier = Modifier.padding(start = 12.dp),
                        isAnnouncement ?: false,
                        showDialog = { isExpanded = it },
                    )
                }

                // Display Message Text and Associated Media Content
                ChatMessageContent(
                    playVideo = playVideo,
                    progress = progress,
                    isPlaying = isPlaying,
                    currentPlayingAudio = currentPlayingAudio,
                    localAudio = audio,
                    amplitude = amplitude,
                    contentType = contentType,
                    data = data,
                    status = expiryStatus,
                    message = message,
                    expertId = expertId,
                    downloadEvents = downloadEvents,
                    viewCount = viewCount,
                    mediaActionClick = mediaActionClick,
                    onProgressChange = onProgressChange,
                    onProgressDragStart = onProgressDragStart,
                    onProgressDragStop = onProgressDragStop,
                    hasSavingLink = hasSavingLink,
                    savingDownloadProgress = savingDownloadProgress,
                    onSaveClick = onSaveClick,
                    modifier = Modifier.padding(start = 48.dp),
                    isAnnouncement = isAnnouncement ?: false,
                )

                // Display "Leave a Review" Card if Feedback is Requested
                if (askForFeedback) {
                    // `firstName` is passed as the expert name, so the card shows the same first
                    // name as the header above it.
                    LeaveReviewCard(
                        leaveReviewClick = leaveReviewClick,
                        expertName = firstName,
                        modifier =
                            Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 18.dp,
                                    end = 16.dp,
                                )
                                .fillMaxWidth(),
                    )
                }

                // Public Discount Card
                if (!isExpert &&
                    hasActiveMakePublicRequest &&
                    activeMakePublicRequest != null &&
                    activeMakePublicRequest.status == "pending" &&
                    data?.senderId == expertId
                ) {
                    // All of these conditions must hold: a non-expert viewer, a non-null pending
                    // request, and a message from expertId. The val smart-cast lets the accept
                    // lambda pass the request as non-null. The discount is fixed at 20 percent here.
                    PublicDiscountCard(
                        optInClick = { acceptMakePublic(activeMakePublicRequest) },
                        infoClick = {
                            showMakePublicSheet()
                        },
                        makePublicLoading = makePublicLoading,
                        discountPercent = 20,
                        expertName = opponentName,
                        expirationHours = activeMakePublicRequest.expiresInHours,
                        modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp),
                    )
                    // The spacer sits inside the same branch, so the extra 16dp gap appears only
                    // when the discount card is shown.
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // A null `data` hides the icon. The 48dp start inset equals the 36dp avatar plus
                // the 12dp header padding, which lines the icon up under the name and the message
                // body.
                if (data?.public == true) {
                    Icon(
                        painter = painterResource(MinnectIcons.eye),
                        contentDescription = "PublicEye",
                        modifier =
                            Modifier
                                .padding(start = 48.dp, top = 4.dp),
                        tint = green500,
                    )
                }
            }

            // Unlike `borderColor`, this check does not look at `isExpert`. It requires a positive
            // remaining value and a message sent by `expertId`. The value is forwarded unchanged
            // as `timeRemainingSeconds`, and both actions are no-ops when their optional callbacks
            // are null.
            if (makePublicRequestAvailabilityRemaining > 0 && data?.senderId == expertId) {
                ExpertChatMakePublicRequestAvailableContent(
                    userName = opponentName,
                    timeRemainingSeconds = makePublicRequestAvailabilityRemaining,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp,
                                bottom = 16.dp,
                            ),
                    onAccept = {
                        expertMakePublicRequest?.invoke()
                    },
                    onInfo = {
                        expertMakePublicInfo?.invoke()
                    },
                )
            }

            // Independent of the check above, so the available and pending cards can both appear
            // if both conditions hold. The null check smart-casts the date to a non-null String
            // for `expiryDate`.
            if (makePublicRequestExpireDate != null && data?.senderId == expertId) {
                ExpertChatMakePublicRequestPendingContent(
                    expertName = opponentName,
                    expiryDate = makePublicRequestExpireDate,
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                )
            }

            // Case-sensitive string match, limited to the item flagged `isFirst`, so a run of
            // expired messages shows a single notice. The 48dp inset matches the body's alignment.
            if (expiryStatus == "Expired" && isFirst) {
                ChatStatusContent(modifier = Modifier.padding(start = 48.dp))
            }

            // `let` is used only as a null guard; with a null status no deadline is drawn for any
            // sender type.
            messageStatus?.let {
                when (roleType) {
                    ChatListItemEntity.SenderType.INDIVIDUAL -> {
                        // Individual senders keep showing the deadline until the status reaches
                        // COMPLETE, on any item and not just the first. `isNullOrEmpty` lets the
                        // compiler smart-cast `deadline` to String for the call below.
                        if (messageStatus != ChatListItemEntity.MessageStatus.COMPLETE &&
                            !deadline.isNullOrEmpty()
                        ) {
                            ChatDeadlineContent(
                                deadline = deadline,
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            )
                        }
                    }

                    ChatListItemEntity.SenderType.EXPERT -> {
                        // For expert senders, the deadline shows only on the first item and only
                        // while the status is anything other than SENT. For example, a COMPLETE
                        // expert message still shows it when `isFirst` is true.
                        if (messageStatus != ChatListItemEntity.MessageStatus.SENT &&
                            !deadline.isNullOrEmpty() &&
                            isFirst
                        ) {
                            ChatDeadlineContent(
                                deadline = deadline,
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            )
                        }
                    }

                    else -> Unit
                }
            }
            // The last item in the list gets 20dp of bottom space and every other item gets 40dp;
            // the value is recomputed only when `isLast` changes.
            val height = remember(isLast) { if (isLast) 20.dp else 40.dp }
            Spacer(modifier = Modifier.height(height))
        }

        // Needs both an announcement and an expanded state, so a non-announcement row never shows
        // the tooltip even if `isExpanded` were set. Setting the width to 450dp and then padding
        // 210dp at the start leaves 240dp for the tooltip body, pushing it toward the right of the
        // row.
        if (isAnnouncement == true && isExpanded) {
            Box {
                TooltipContent(
                    showDialog = { isExpanded = false },
                    text = stringResource(R.string.announcement_tooltip, firstName),
                    modifier = Modifier
                        .width(450.dp)
                        .padding(start = 210.dp),
                )
            }
        }
    }
}

/**
 * Previews a non-expert, non-announcement row with no message data, so only the header, the body
 * and the bottom spacer render.
 */
@Preview(showBackground = true)
@Composable
fun ChatItemPreview() {
    // Dummy data
    val dummyAudio = null // No audio for preview
    val dummyAmplitude = listOf<Int>() // Dummy amplitude data
    val dummyProgress = 0f // Dummy progress
    val dummyIsLast = false // Not the last item
    val dummyIsPlaying = false // Not playing
    val dummyMakePublicLoading = false // Not loading
    val dummyCurrentPlayingAudio = null // No currently playing audio
    // With null data, every `data?.` check in ChatItem fails, so `borderColor`, the discount card,
    // the eye icon and the expert request cards all stay off.
    val dummyData = null // No message data
    val dummyIsFirst = false // Not the first item
    val dummyAskForFeedback = false // Not asking for feedback
    val dummyMakePublicRequestExpireDate: String? = null // No expiration date
    val dummyViewCount = 12L // Dummy view count
    val hasSavingLink = true
    // Paired with `hasSavingLink = true`, so the preview passes a Downloading event to the body's
    // save path instead of the Default event used for `downloadEvents`.
    val savingDownloadProgress = DownloadEvents.Downloading("", 40, 100)
    ChatItem(
        downloadEvents = DownloadEvents.Default,
        audio = dummyAudio,
        amplitude = dummyAmplitude,
        isExpert = false, // Assuming it's not the expert for preview
        progress = dummyProgress,
        isLast = dummyIsLast,
        isPlaying = dummyIsPlaying,
        makePublicLoading = dummyMakePublicLoading,
        currentPlayingAudio = dummyCurrentPlayingAudio,
        opponentName = "Opponent",
        firstName = "First",
        lastName = "Last",
        expertId = "expertId",
        date = "Date",
        type = "text", // Assuming text type for preview
        avatarUrl = "",
        roleType = ChatListItemEntity.SenderType.INDIVIDUAL, // Assuming individual user
        expiryStatus = null, // Not expired for preview
        messageStatus = null, // No message status
        message = "Sample message",
        deadline = null, // No deadline
        contentType = null, // No content type
        data = dummyData,
        isFirst = dummyIsFirst,
        askForFeedback = dummyAskForFeedback,
        makePublicRequestAvailabilityRemaining = 0, // No time remaining
        makePublicRequestExpireDate = dummyMakePublicRequestExpireDate,
        viewCount = dummyViewCount,
        playVideo = { _, _ -> /* No-op for preview */ },
        leaveReviewClick = { /* No-op for preview */ },
        mediaActionClick = { /* No-op for preview */ },
        onProgressChange = { /* No-op for preview */ },
        onProgressDragStart = { /* No-op for preview */ },
        onProgressDragStop = { /* No-op for preview */ },
        acceptMakePublic = { /* No-op for preview */ },
        expertDetailActivityChatItemClickFromExpert = null,
        showMakePublicSheet = { /* No-op for preview */ },
        modifier = Modifier,
        expertDetailActivityChatItemClickFromUser = null,
        expertMakePublicRequest = null,
        expertMakePublicInfo = null,
        hasSavingLink = hasSavingLink,
        savingDownloadProgress = savingDownloadProgress,
        onSaveClick = { /* No-op for preview */ },
    )
}
