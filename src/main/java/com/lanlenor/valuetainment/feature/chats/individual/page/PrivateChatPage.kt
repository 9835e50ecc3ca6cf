/*
 * Renders a user's private chat with an expert as a reversed, pull-to-refresh message list, with
 * either a question input panel or a "pending" notice below it. Each row reads one paged message
 * state and joins it with the per-message download, local-audio and waveform maps and the users
 * lookup, then hands everything to ChatItem. User actions go back out either as Intents through
 * eventDispatcher (Refresh, Play, LeaveReview) or through the direct callbacks. The page itself
 * keeps only a scroll-enabled flag and the list state. Playback, download and paging state all
 * come from the caller, and the caller updates them.
 */
package com.lanlenor.valuetainment.feature.chats.individual.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.EmitVisibleItems
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.chat.dto.MakePublicRequest
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract.Intent
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract.Intent.LeaveReview
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract.Intent.Play
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatContract.Intent.Refresh
import com.lanlenor.valuetainment.feature.chats.individual.component.ChatItem
import com.lanlenor.valuetainment.feature.chats.individual.component.QuestionInputPanel
import com.lanlenor.valuetainment.feature.chats.individual.model.ChatListData
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import com.lanlenor.valuetainment.theme.gray71
import com.lanlenor.valuetainment.theme.swipe.ReversiblePullRefreshIndicator
import com.lanlenor.valuetainment.theme.swipe.rememberReversiblePullRefreshState
import com.lanlenor.valuetainment.theme.swipe.reversiblePullRefresh
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents

/**
 * Stateless except for scroll handling. Every map and flag is read during composition, so a change
 * in any of them recomposes the affected rows.
 */
@Composable
fun PrivateChatPage(
    messagePagingItems: LazyPagingItems<IndividualMessageState>,
    downloadMap: SnapshotStateMap<String, DownloadEvents>,
    localAudioMap: SnapshotStateMap<String, LocalAudio>,
    amplitudeMap: SnapshotStateMap<String, List<Int>>,
    gPayReady: Boolean,
    progress: Float,
    isPlaying: Boolean,
    makePublicLoading: Boolean,
    currentPlayingAudio: LocalAudio?,
    expertId: String,
    chatEntity: ChatEntity,
    users: Map<String, ChatListData>,
    eventDispatcher: (Intent) -> Unit,
    mediaActionClick: (IndividualMessageState?) -> Unit,
    onSaveClick: (ChatEntity.Message) -> Unit,
    onProgressChange: (Float) -> Unit,
    onProgressDragStart: () -> Unit,
    onProgressDragStop: () -> Unit,
    textRate: Long?,
    videoRate: Long?,
    percent: Int,
    expertDetailActivityChatItemClickFromUser: () -> Unit,
    requestFocus: Boolean = false,
    onNext: (Long?, String, String) -> Unit,
    acceptMakePublic: (MakePublicRequest) -> Unit,
    showMakePublicSheet: () -> Unit,
    onNewMessageVisible: (IndividualMessageState?) -> Unit
) {
    // Set to false while the user drags an audio progress bar inside a ChatItem, and back to true
    // when the drag stops, so the list does not scroll during the drag.
    var isScrollEnabled by remember { mutableStateOf(true) }

    // Shared by the LazyColumn and EmitVisibleItems. The indices it reports are list indices,
    // where 0 is the newest message because the layout is reversed.
    val state = rememberLazyListState()

    // is pull to refresh active
    val refreshing = false
    // Refresh method
    val onRefresh: () -> Unit = { eventDispatcher(Refresh) }
    // Pull Refresh State
    val pullRefreshState = rememberReversiblePullRefreshState(
        refreshing = refreshing,
        onRefresh = onRefresh,
        pullEnabled = true
    )

    // Report newly visible messages
    state.EmitVisibleItems { index ->
        onNewMessageVisible(messagePagingItems.itemSnapshotList.items[index])
    }

    // Picks the single row that shows the ask-for-review prompt. The key includes the snapshot
    // list, so the index is recomputed when pages load or askForFeedback changes. Example: with
    // [0: expert message, 1: expert announcement, 2: Individual message], the first Individual
    // message is at 2, so the walk starts at 1. Index 1 is an expert announcement, so the walk
    // steps to 0. Index 0 is not an announcement, so the result is 0.
    val indexOfAskForReviewActiveMessage = remember(messagePagingItems.itemSnapshotList, chatEntity.askForFeedback) {
        // indexOfFirst gives the newest message sent by the individual, or -1 if there is none.
        val firstIndividualTextMessageIndex = messagePagingItems.itemSnapshotList.indexOfFirst { it?.message?.senderType == "Individual" }
        // The > 0 test yields null for -1 (no Individual message) and also for 0 (no newer
        // message). Comparing to true makes a null askForFeedback count as false.
        if (firstIndividualTextMessageIndex > 0 && chatEntity.askForFeedback == true) {
            var i = firstIndividualTextMessageIndex - 1
            var isAnnouncement = messagePagingItems.itemSnapshotList[i]?.message?.isAnnouncement
            var isExpert = messagePagingItems.itemSnapshotList[i]?.message?.senderType == "Expert"
            // Skip over expert announcements
            while (isAnnouncement == true && isExpert && i > 0) {
                // The walk moves toward newer messages, since lower indices are newer.
                --i
                isAnnouncement = messagePagingItems.itemSnapshotList[i]?.message?.isAnnouncement
                isExpert = messagePagingItems.itemSnapshotList[i]?.message?.senderType == "Expert"
            }
            // When the walk reaches index 0, the result can still be an expert announcement,
            // because the i > 0 guard stops the loop there.
            i
        } else {
            null
        }
    }

    // Lowercased once, so both status checks below match "pending" in any letter case.
    val chatStatus = chatEntity.status.lowercase()
    Column {
        // weight(1f) gives the list all the height the bottom panel leaves. The pull-refresh
        // modifier is told that the layout is reversed, to match the LazyColumn.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .reversiblePullRefresh(
                    state = pullRefreshState,
                    reverseLayout = true
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // reverseLayout places index 0, the newest message, at the bottom next to the input
            // area.
            LazyColumn(
                state = state,
                reverseLayout = true,
                userScrollEnabled = isScrollEnabled
            ) {
                // Reading messagePagingItems[index] lets the paging library load more pages as
                // rows are composed. An item can be null while its page is not loaded yet, which
                // is why every field below has a fallback.
                items(messagePagingItems.itemCount) { index ->
                    val item = messagePagingItems[index]
                    val message = item?.message
                    // A null or unknown senderId gives a null user, so the name and avatar below
                    // become empty strings.
                    val currentSender = users[message?.senderId]
                    val expert = users[expertId]
                    val expertName = expert?.firstName ?: ""
                    // Index 0 is the newest message.
                    val isLastMessage = index == 0
                    
                    // Recomputed only when the message's raw expiration value changes. An empty
                    // result from Utils means no deadline (null); any other result gets " to
                    // answer" appended.
                    val expirationDate = remember(message?.expirationStatusLatest) {
                        val remoteExpiration =
                            message?.expirationStatusLatest ?: ""
                        val localExpiration = Utils.remoteToLocalExpirationDate("${chatEntity.expert.firstName} has until", remoteExpiration)
                        if (localExpiration.isEmpty()) null else "$localExpiration to answer"
                    }

                    // Same conversion helper, but with an empty prefix, turning the raw sent time
                    // into the displayed date.
                    val oldSentTime = remember(message?.sentLatest) {
                        Utils.remoteToLocalExpirationDate("", message?.sentLatest ?: "")
                    }
                    
                    // Content download state is keyed by message id. Attachment download state is
                    // keyed by the attachment URL. A missing entry falls back to
                    // DownloadEvents.Default here and for the attachment further down.
                    val contentStatus = downloadMap[message?.id] ?: DownloadEvents.Default
                    val contentStatusAttachment =
                        downloadMap[message?.attachment?.downloadableUrl]
                    val localAudio = localAudioMap[message?.id]
                    // The server-provided waveform takes precedence over locally measured
                    // amplitudes. If neither exists, the waveform is an empty list.
                    val waveFormData = message?.attachment?.waveFormData?.data
                        ?: amplitudeMap[message?.id] ?: listOf()

                    val firstName = currentSender?.firstName ?: ""
                    val lastName = currentSender?.lastName ?: ""
                    val mediaType = message?.answerType ?: ""
                    val thumbnailUrl = currentSender?.url ?: ""
                    val senderType = ChatListItemEntity.SenderType.fromString(message?.senderType)
                    // The raw status string goes to ChatItem as expiryStatus, with "padding" used
                    // when it is missing. The parsed enum goes separately as messageStatus.
                    val status = message?.status ?: "padding"
                    val statusK = ChatListItemEntity.MessageStatus.fromString(message?.status)
                    val text = message?.text ?: ""
                    val contentType = message?.contentType
                    // True for at most one row. It is false for every row when the index above is
                    // null.
                    val isAskForReview = indexOfAskForReviewActiveMessage == index
                    val hasAttachmentUrl = message?.attachment?.downloadableUrl != null
                    val attachmentStatus =
                        contentStatusAttachment ?: DownloadEvents.Default
                    // A missing item or view count shows as 0 views.
                    val videoPlayCounts = item?.viewCount?.longValue ?: 0L

                    // isExpert is fixed to false, and both isLast and isFirst come from index ==
                    // 0. LeaveReview sends chatEntity.lastIndividualMessageId, not this row's id.
                    // mediaActionClick ignores the argument ChatItem passes and forwards this
                    // row's item instead, skipping the call when the item is null. The drag
                    // callbacks toggle isScrollEnabled before forwarding to the caller.
                    ChatItem(
                        downloadEvents = contentStatus,
                        audio = localAudio,
                        amplitude = waveFormData,
                        isExpert = false,
                        progress = progress,
                        isLast = isLastMessage,
                        isPlaying = isPlaying,
                        makePublicLoading = makePublicLoading,
                        currentPlayingAudio = currentPlayingAudio,
                        opponentName = expertName,
                        firstName = firstName,
                        lastName = lastName,
                        expertId = expertId,
                        date = oldSentTime,
                        type = mediaType,
                        avatarUrl = thumbnailUrl,
                        roleType = senderType,
                        expiryStatus = status,
                        messageStatus = statusK,
                        message = text,
                        deadline = expirationDate,
                        contentType = contentType,
                        data = message,
                        isFirst = isLastMessage,
                        askForFeedback = isAskForReview,
                        // Make-public requests are counted down and sent by the expert only.
                        makePublicRequestAvailabilityRemaining = 0,
                        makePublicRequestExpireDate = null,
                        viewCount = videoPlayCounts,
                        playVideo = { messageId: String, url: String ->
                            eventDispatcher(Play(messageId, url))
                        },
                        leaveReviewClick = {
                            eventDispatcher(
                                LeaveReview(chatEntity.lastIndividualMessageId ?: "")
                            )
                        },
                        mediaActionClick = { _ ->
                            item?.let { mediaActionClick(it) }
                        },
                        onProgressChange = onProgressChange,
                        onProgressDragStart = {
                            isScrollEnabled = false
                            onProgressDragStart()
                        },
                        onProgressDragStop = {
                            isScrollEnabled = true
                            onProgressDragStop()
                        },
                        acceptMakePublic = acceptMakePublic,
                        expertDetailActivityChatItemClickFromExpert = null,
                        showMakePublicSheet = showMakePublicSheet,
                        expertDetailActivityChatItemClickFromUser = expertDetailActivityChatItemClickFromUser,
                        hasSavingLink = hasAttachmentUrl,
                        savingDownloadProgress = attachmentStatus,
                        onSaveClick = { message?.let { onSaveClick(it) } },
                    )
                }
            }
            // Aligned to the bottom and reversed so it appears at the edge where the reversed list
            // is pulled.
            ReversiblePullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.BottomCenter),
                reverse = true
            )
        }

        // Any status other than "pending", including an unknown one, shows the input panel.
        if (chatStatus != "pending") {
            Box(
                Modifier.fillMaxWidth()
            ) {
                // The arguments are passed by position, so their order must match
                // QuestionInputPanel's parameter order.
                QuestionInputPanel(
                    textRate,
                    videoRate,
                    percent,
                    gPayReady,
                    chatEntity,
                    requestFocus,
                    onNext
                )
            }
        } else {
            // A white block that replaces the input panel while the chat is pending.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White)
                    .drawBehind {
                        // Draws a thin light-gray divider along the top edge of the block, behind
                        // its content.
                        drawLine(
                            color = Color.LightGray,
                            start = Offset(0f, 1f),
                            end = Offset(size.width, 0f),
                            strokeWidth = 1f
                        )
                    }
                    .padding(horizontal = 12.dp, vertical = 24.dp)
            ) {
                if (chatStatus == "pending") {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The warning icon comes before the explanation text, and a 4 dp gap
                        // separates them.
                        Image(
                            painter = painterResource(R.drawable.ic_warning_chat),
                            contentDescription = "Warning"
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // With maxLines = 2, text that does not fit in two lines at this width is
                        // cut off.
                        Text(
                            text = "You are not able to type new question until expert respond to your previous message",
                            maxLines = 2,
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(R.font.manrope)),
                                color = gray71,
                                lineHeight = 20.sp
                            )
                        )
                    }
                }
            }
        }
    }
}
