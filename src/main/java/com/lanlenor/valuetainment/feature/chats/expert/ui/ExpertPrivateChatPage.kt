/*
 * Renders the expert's side of a private chat as one reversed list, with pending media uploads at
 * the bottom and paged messages stacked above them, plus a pull-to-refresh gesture that sends a
 * Refresh intent. Each message row looks up its download progress, local audio and waveform in the
 * snapshot maps passed in, keyed by message id or attachment URL, so a change to one of those maps
 * recomposes only the rows that read it. Upload rows and message rows share one scroll flag.
 * Dragging an audio progress bar turns list scrolling off and releasing it turns scrolling back
 * on, so the list does not take over the drag. The list state is also watched, and the message at
 * the first visible index goes to the caller.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.EmitVisibleItems
import com.lanlenor.valuetainment.base.model.state.MediaUploadItemState
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState
import com.lanlenor.valuetainment.feature.chats.individual.component.ChatItem
import com.lanlenor.valuetainment.feature.chats.individual.model.ChatListData
import com.lanlenor.valuetainment.theme.swipe.ReversiblePullRefreshIndicator
import com.lanlenor.valuetainment.theme.swipe.rememberReversiblePullRefreshState
import com.lanlenor.valuetainment.theme.swipe.reversiblePullRefresh
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import timber.log.Timber

/**
 * Holds no data of its own beyond the list scroll state and the scroll flag; everything else comes
 * from the caller. The three nullable callbacks default to null and are called with ?., so when
 * one is not supplied its action does nothing.
 */
@Composable
fun ExpertPrivateChatPage(
    messagePagingItems: LazyPagingItems<ExpertMessageState>,
    uploads: List<MediaUploadItemState>,
    downloadMap: SnapshotStateMap<String, DownloadEvents>,
    localAudioMap: SnapshotStateMap<String, LocalAudio>,
    amplitudeMap: SnapshotStateMap<String, List<Int>>,
    progress: Float,
    isPlaying: Boolean,
    currentPlayingAudio: LocalAudio?,
    users: Map<String, ChatListData>,
    expert: ExpertEntity,
    eventDispatcher: (ExpertChatContract.Intent) -> Unit,
    mediaActionClick: (ChatEntity.Message) -> Unit,
    onSaveClick: (ChatEntity.Message) -> Unit,
    playUpload: (Long) -> Unit,
    retryUpload: (Long) -> Unit,
    expertDetailActivityChatItemClickFromExpert: (() -> Unit)?,
    cancelUpload: (Long) -> Unit,
    onProgressChange: (Float) -> Unit,
    onProgressDragStart: () -> Unit,
    onProgressDragStop: () -> Unit,
    expertMakePublicRequest: ((ExpertMessageState) -> Unit)? = null,
    expertMakePublicInfo: (() -> Unit)? = null,
    onNewMessageVisible: ((ChatEntity.Message) -> Unit)? = null
) {
    // The LazyColumn and EmitVisibleItems share this one state, so the index seen by
    // EmitVisibleItems is the same row index the list lays out.
    val state = rememberLazyListState()
    // Keyed on eventDispatcher, so the pull-refresh state gets the same lambda on every
    // recomposition until the dispatcher changes.
    val onRefresh: () -> Unit =
        remember(eventDispatcher) { { eventDispatcher(ExpertChatContract.Intent.Refresh) } }
    // refreshing is passed as false here and to the indicator below; both must use this same state
    // object for the gesture and the indicator to agree.
    val pullRefreshState = rememberReversiblePullRefreshState(
        refreshing = false,
        onRefresh = onRefresh,
        addTopPadding = true
    )
    // Remembered once for the whole page, so a drag that starts in any row can lock scrolling for
    // the entire list.
    val isScrollEnabledState = remember { mutableStateOf(true) }

    // First name of the last participant who is not the expert
    val individualName = remember(users) {
        // Keys are non-null Strings. When expert.id is null, every entry counts as a non-expert,
        // and the result is the last entry's first name. Example: entries {expertId→Eve, a→Bob,
        // b→Ann} in that order give "Ann". An empty map gives "", and so does a map holding only
        // the expert.
        users.entries.fold("") { acc, next -> if (next.key != expert.id) next.value.firstName else acc }
    }

    // The index comes from the list state and counts upload rows too, so the upload rows are
    // subtracted before it is used on the loaded paging items. An out-of-range index or a failing
    // callback is logged here and never propagates out of this block.
    state.EmitVisibleItems { firstItemIndex ->
        val messageIndex = firstItemIndex - uploads.size
        // Because of reverseLayout, index 0 is the bottom row. With 2 uploads, firstItemIndex 1
        // gives -1, an upload row, so nothing is emitted; firstItemIndex 3 gives message index 1.
        if (messageIndex < 0) return@EmitVisibleItems
        try {
            // Reading through itemSnapshotList, rather than indexing messagePagingItems, looks
            // only at pages already loaded and does not count as an access that could start a page
            // load.
            onNewMessageVisible?.invoke(messagePagingItems.itemSnapshotList.items[messageIndex].message)
        } catch (e: Throwable) {
            Timber.e("EmitVisibleItems Error: ${e.message}")
        }
    }

    Column {
        // weight(1f) makes the box fill whatever height the Column has left. The pull modifier is
        // told the layout is reversed, so the gesture is picked up from the bottom edge, where the
        // list starts.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .reversiblePullRefresh(pullRefreshState, reverseLayout = true),
            Alignment.TopStart
        ) {
            // With reverseLayout, the items emitted first appear at the bottom: uploads sit
            // lowest, and message index 0 sits just above them. userScrollEnabled reads the shared
            // flag, so changing the flag recomposes the list with scrolling on or off.
            LazyColumn(
                state = state,
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 32.dp),
                reverseLayout = true,
                userScrollEnabled = isScrollEnabledState.value
            ) {
                // Upload rows have no key, so they are identified by position. Rows above them can
                // shift when an upload is added or removed.
                items(
                    items = uploads,
                ) { uploadUiState ->
                    val localAudio = uploadUiState.localAudio

                    // Keyed only on the caller's callback. The flag is a remembered state object,
                    // so capturing it stays valid. Scrolling is switched off before the callback
                    // is forwarded.
                    val onDragStart = remember(onProgressDragStart) {
                        {
                            isScrollEnabledState.value = false
                            onProgressDragStart()
                        }
                    }

                    // Turns scrolling back on when the drag ends. If no stop arrives, the list
                    // stays unscrollable.
                    val onDragStop = remember(onProgressDragStop) {
                        {
                            isScrollEnabledState.value = true
                            onProgressDragStop()
                        }
                    }
                    ExpertAttachmentUploadItem(
                        mediaUpload = uploadUiState.mediaUpload,
                        expertPictureUrl = expert.urlPicture,
                        expertFirstName = expert.firstName,
                        expertLastName = expert.lastName,
                        playingAudio = currentPlayingAudio,
                        isPlaying = isPlaying,
                        playingAudioProgress = progress,
                        localAudio = localAudio,
                        playMediaUpload = playUpload,
                        retryMediaUpload = retryUpload,
                        cancelMediaUpload = cancelUpload,
                        onProgressChange = onProgressChange,
                        onProgressDragStart = onDragStart,
                        onProgressDragStop = onDragStop
                    )
                }

                // messagePagingItems[index] can start loading the page around that index. It
                // returns null for a placeholder, and then nothing is drawn, not even the spacer.
                items(messagePagingItems.itemCount) { index ->
                    messagePagingItems[index]?.let { uiState ->
                        val user = users[uiState.message.senderId] ?: return@let
                        // Keyed by message id and used by the media action. Default stands in when
                        // no download is under way.
                        val mediaDownloadEvents = downloadMap[uiState.message.id] ?: DownloadEvents.Default
                        // A separate lookup keyed by the attachment's downloadable URL, used by
                        // the save action. It is null when there is no attachment or no URL.
                        val downloadEvents = uiState.message.attachment?.downloadableUrl?.let { downloadMap[it] }
                        val localAudio = localAudioMap[uiState.message.id]
                        // Waveform priority: data sent with the attachment comes first, then
                        // amplitudes stored under the message id, then an empty list.
                        val amplitude = uiState.message.attachment?.waveFormData?.data ?: amplitudeMap[uiState.message.id] ?: listOf()
                        // Each conversion is remembered against its raw string, so it reruns only
                        // when that value changes. A null value is passed on as "".
                        val expireTimeList = remember(uiState.message.expirationStatusLatest) { Utils.remoteToLocalExpirationDate("Expires", uiState.message.expirationStatusLatest ?: "") }
                        val expirationTime = remember(uiState.message.sentLatest) { Utils.remoteToLocalExpirationDate("", uiState.message.sentLatest ?: "") }
                        val senderType = ChatListItemEntity.SenderType.fromString(uiState.message.senderType)
                        val messageStatus = ChatListItemEntity.MessageStatus.fromString(uiState.message.status)
                        // Index 0 is the newest message at the bottom, so the same flag is passed
                        // as both isLast and isFirst.
                        val isFirstItem = index == 0
                        // Remembered per row and keyed on eventDispatcher, so each row passes a
                        // play lambda that stays the same across recompositions until the
                        // dispatcher changes.
                        val onPlay = remember(eventDispatcher) {
                            { id: String, url: String ->
                                eventDispatcher(
                                    ExpertChatContract.Intent.Play(id, url)
                                )
                            }
                        }
                        val onLeaveReview = remember(eventDispatcher) {
                            { eventDispatcher(ExpertChatContract.Intent.LeaveReview) }
                        }
                        // These row-level handlers work like the upload ones, so a drag in a
                        // message row locks scrolling for the whole list.
                        val onDragStart = remember(onProgressDragStart) {
                            {
                                isScrollEnabledState.value = false
                                onProgressDragStart()
                            }
                        }
                        val onDragStop = remember(onProgressDragStop) {
                            {
                                isScrollEnabledState.value = true
                                onProgressDragStop()
                            }
                        }
                        // Reading .value and .longValue of the row's state fields here makes this
                        // row recompose on its own when the make-public countdown, its expiry date
                        // or the view count changes. The expert view fixes isExpert to true, and
                        // askForFeedback and makePublicLoading to false.
                        ChatItem(
                            downloadEvents = mediaDownloadEvents,
                            audio = localAudio,
                            amplitude = amplitude,
                            isExpert = true,
                            progress = progress,
                            isLast = isFirstItem,
                            isPlaying = isPlaying,
                            makePublicLoading = false,
                            currentPlayingAudio = currentPlayingAudio,
                            opponentName = individualName,
                            firstName = user.firstName,
                            lastName = user.lastName,
                            expertId = expert.id ?: "",
                            date = expirationTime,
                            type = uiState.message.answerType,
                            avatarUrl = user.url,
                            roleType = senderType,
                            expiryStatus = uiState.message.status,
                            messageStatus = messageStatus,
                            message = uiState.message.text ?: "",
                            deadline = expireTimeList,
                            contentType = uiState.message.contentType,
                            data = uiState.message,
                            isFirst = isFirstItem,
                            askForFeedback = false,
                            makePublicRequestAvailabilityRemaining = uiState.askForMakePublicTimeRemainingSec.value,
                            makePublicRequestExpireDate = uiState.publicQuestionRequestExpireDate.value,
                            viewCount = uiState.viewCount.longValue,
                            playVideo = onPlay,
                            leaveReviewClick = onLeaveReview,
                            mediaActionClick = mediaActionClick,
                            onProgressChange = onProgressChange,
                            onProgressDragStart = onDragStart,
                            onProgressDragStop = onDragStop,
                            // Only the individual accepts a make-public request.
                            acceptMakePublic = {},
                            expertDetailActivityChatItemClickFromExpert = expertDetailActivityChatItemClickFromExpert,
                            showMakePublicSheet = { expertMakePublicInfo?.invoke() },
                            modifier = Modifier.padding(horizontal = 20.dp),
                            expertDetailActivityChatItemClickFromUser = null,
                            expertMakePublicRequest = { expertMakePublicRequest?.invoke(uiState) },
                            expertMakePublicInfo = expertMakePublicInfo,
                            hasSavingLink = uiState.message.attachment?.downloadableUrl != null,
                            savingDownloadProgress = downloadEvents ?: DownloadEvents.Default,
                            onSaveClick = { onSaveClick(uiState.message) }
                        )
                        // Added only after a message row that was drawn, so skipped rows and
                        // placeholders leave no gap.
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }

            // Aligned to the bottom with reverse set, matching the reversed list and the
            // bottom-anchored pull gesture.
            ReversiblePullRefreshIndicator(
                refreshing = false,
                state = pullRefreshState,
                Modifier.align(Alignment.BottomCenter),
                reverse = true
            )
        }
    }
}
