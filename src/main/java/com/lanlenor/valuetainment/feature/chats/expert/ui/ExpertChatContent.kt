/*
 * Builds the expert chat screen as a Scaffold with an app bar holding block controls, a bottom bar
 * picked by recording state and block status, and a body showing a loader or the paged messages.
 * The UiState passed in drives all three parts, and only its Details variant yields a bottom bar
 * or messages. Block status lives in local state, seeded from blockedStatus and overwritten by any
 * block Result, and it decides between the message composer and a blocked-user notice with a
 * support mail link. A shared haze state links the body to a blurred overlay that slides in while
 * the voice feature is shown and dismisses it on tap.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.designsystem.recording.RecordingCompletedBottomBar
import com.lanlenor.valuetainment.designsystem.recording.RecordingStarted
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatViewModel
import com.lanlenor.valuetainment.feature.chats.expert.component.ExpertChatAppBar
import com.lanlenor.valuetainment.feature.chats.expert.component.HasNewMessage
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState
import com.lanlenor.valuetainment.feature.chats.individual.model.ChatListData
import com.lanlenor.valuetainment.feature.chats.individual.model.toChatListData
import com.lanlenor.valuetainment.feature.chats.individual.page.LoaderPage
import com.lanlenor.valuetainment.feature.chats.individual.page.TagExpertPage
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild

@Composable
fun ExpertChatsListContent(
    playPauseRecordedAudio: () -> Unit,
    sendVoiceRecordingClick: () -> Unit,
    deleteRecordingClick: () -> Unit,
    startVoiceRecorder: () -> Unit,
    cancelVoiceRecorder: () -> Unit,
    stopVoiceRecorder: () -> Unit,
    playUpload: (id: Long) -> Unit,
    retryUpload: (id: Long) -> Unit,
    cancelUpload: (id: Long) -> Unit,
    blockUser: (toBlock: String) -> Unit,
    blockUserResponse: BlockUiState?,
    mediaActionClick: (media: ChatEntity.Message) -> Unit,
    onSaveClick: (media: ChatEntity.Message?) -> Unit,
    onProgressChange: (Float) -> Unit,
    onProgressDragStart: () -> Unit,
    onProgressDragStop: () -> Unit,
    blockedStatus: Boolean?,
    dismissVoiceFeature: () -> Unit,
    messagePagingItems: LazyPagingItems<ExpertMessageState>,
    downloadMap: SnapshotStateMap<String, DownloadEvents>,
    localAudioMap: SnapshotStateMap<String, LocalAudio>,
    amplitudeMap: SnapshotStateMap<String, List<Int>>,
    progress: Float,
    showVoiceFeature: Boolean,
    isPlaying: Boolean,
    currentPlayingAudio: LocalAudio?,
    recordedAudio: LocalAudio?,
    timerText: String,
    firstName: String,
    lastName: String,
    avatarUrl: String,
    potentialAmount: String,
    hasNewMessage: Boolean,
    eventDispatcher: (intent: ExpertChatContract.Intent) -> Unit,
    state: ExpertChatContract.UiState,
    expertDetailActivityChatItemClickFromExpert: (() -> Unit)?,
    makePublicContent: @Composable () -> Unit,
    taggedExpertList: List<CircleTagData>?,
    getTaggedExperts: (String) -> Unit,
    userProfileClick: () -> Unit,
    viewModel: ExpertChatViewModel?,
    expertMakePublicRequest: ((value: ExpertMessageState) -> Unit)? = null,
    expertMakePublicInfo: (() -> Unit)? = null,
    onNewMessageVisible: ((message: ChatEntity.Message) -> Unit)? = null,
) {
    // Set through the composer's tag callback and cleared by TagExpertPage's close callback. While
    // true, the tag page is drawn above the composer in the ready-to-record bar.
    var showTagExpertPage by remember { mutableStateOf(false) }
    // Remembered but never read
    var blockConfirmed by remember { mutableStateOf(false) }
    // remember is keyed on blockedStatus, so a new value of the parameter resets it. Between
    // those changes, only the assignments below change it.
    var blockStatus by remember(blockedStatus) { mutableStateOf(blockedStatus) }
    // True only for a Result whose isBlocked is true. A null response or any non-Result
    // BlockUiState gives false and leaves blockStatus as seeded.
    val blockResult = blockUserResponse is BlockUiState.Result && blockUserResponse.isBlocked
    // The assignments run during composition, so a blocking result hides the chat and an
    // unblocking result shows it again.
    if (blockResult) {
        // Writing the same value again does not invalidate a mutableStateOf under its default
        // equality policy, so repeated compositions with the same response settle instead of
        // looping.
        blockStatus = true
    } else if (blockUserResponse is BlockUiState.Result) {
        blockStatus = false
    }
    Scaffold(
        topBar = {
            ExpertChatAppBar(
                avatarUrl = avatarUrl,
                fullName = "$firstName $lastName",
                blockUser = { unblockUser -> blockUser(unblockUser) },
                enabled = (state as? ExpertChatContract.UiState.Details)?.videoProcessing != true,
                userId = (state as? ExpertChatContract.UiState.Details)?.chatEntity?.individual?.userId,
                blockResult = blockResult,
                blockStatus = blockStatus,
                // Before any block request the bar shows the known block status.
                state = blockUserResponse ?: BlockUiState.Result(blockStatus == true),
                onBackClick = { eventDispatcher(ExpertChatContract.Intent.Back) },
                userProfileClick = {
                    userProfileClick.invoke()
                }
            )
        },
        bottomBar = {
            when (state) {
                is ExpertChatContract.UiState.Details -> {
                    // SideEffect runs after each composition of this bar that is applied, so the
                    // log records every recordingState the bar is actually drawn with.
                    SideEffect {
                        Log.d("ExpertChatContent", "recordingState = ${state.recordingState}")
                    }
                    // Recording states not listed below fall to the empty branch, which leaves the
                    // bottom bar blank.
                    when (state.recordingState) {
                        RecordingState.RECORDING_SUCCESS -> {
                            // The bar for a finished recording, with playback, seek, send and
                            // delete. Its waveform is looked up in amplitudeMap by the recorded
                            // audio's id, so a null recording or a missing entry draws an empty
                            // waveform.
                            RecordingCompletedBottomBar(
                                playPauseRecordedAudio,
                                onProgressChange,
                                sendVoiceRecordingClick,
                                deleteRecordingClick,
                                currentPlayingAudio,
                                recordedAudio,
                                isPlaying,
                                progress,
                                amplitudeMap[recordedAudio?.id] ?: emptyList(),
                                makePublicContent,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White)
                                    .drawBehind {
                                        // Because background and drawBehind come before padding in
                                        // the chain, the white fill covers the 12 dp vertical
                                        // padding as well as the content.
                                        drawRect(
                                            color = Color.White,
                                            size = size
                                        )
                                    }
                                    .padding(
                                        horizontal = 0.dp,
                                        vertical = 12.dp
                                    )
                            )
                        }

                        RecordingState.RECORDING_STARTED -> {
                            // Shown while a recording is running. The timer text comes from the
                            // caller, and cancel and stop are passed straight through.
                            RecordingStarted(
                                timerText,
                                cancelVoiceRecorder,
                                stopVoiceRecorder,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White)
                                    .drawBehind {
                                        // As in the finished-recording bar, this fill sits before
                                        // the padding, so the 20 dp and 12 dp insets are painted
                                        // white too.
                                        drawRect(
                                            color = Color.White,
                                            size = size
                                        )
                                    }
                                    .padding(horizontal = 20.dp, vertical = 12.dp)
                            )
                        }

                        // The ready state stacks an optional tag-expert page above either the
                        // blocked notice or the composer.
                        RecordingState.READY_TO_RECORD -> {
                            Column {
                                Box(
                                    modifier = Modifier
                                ) {
                                    if (showTagExpertPage) {
                                        TagExpertPage(
                                            taggedExpertList,
                                            { showTagExpertPage = false },
                                            viewModel
                                        )
                                    }
                                }

                                // Only a blockStatus of true reaches the notice. Both null and
                                // false show the composer.
                                if (blockStatus != false && blockStatus != null) {
                                    HideExpertChatBottomBar()
                                } else {
                                    val answerType = state.chatEntity.answerType
                                    val messages = state.chatEntity.messages
                                    val uploads = state.uploads
                                    // The expert id is turned into a string here. The tag callback
                                    // and the composer both work with this string form.
                                    val expertId = state.chatEntity.expert.id.toString()

                                    // The retry lambda retries every entry in state.uploads, not
                                    // one chosen upload. With no uploads it does nothing.
                                    ExpertChatBottomBar(
                                        startVoiceRecorder,
                                        { state.uploads.forEach { upload -> retryUpload(upload.mediaUpload.id) } },
                                        answerType,
                                        expertId,
                                        eventDispatcher,
                                        messages,
                                        uploads,
                                        makePublicContent,
                                        { show -> showTagExpertPage = show },
                                        getTaggedExperts,
                                        viewModel
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }

                else -> {}
            }
        },
        modifier = Modifier.systemBarsPadding()
    ) { padding ->
        val hazeState = remember { HazeState() }
        // The Scaffold's inner padding keeps the body between the top and bottom bars, and the
        // near-white background fills that area.
        Box(
            modifier = Modifier
                .padding(padding)
                .background(Color(0xFFFDFDFD))
        ) {
            // Content inside this haze source is what the voice overlay blurs. The overlay reaches
            // it through the shared hazeState remembered above.
            Box(modifier = Modifier.haze(hazeState)) {
                // Loading shows a loader and Details shows the message list. Any other state
                // leaves the body empty.
                when (state) {
                    is ExpertChatContract.UiState.Loading -> {
                        LoaderPage()
                    }

                    is ExpertChatContract.UiState.Details -> {
                        // Chat participants keyed by id
                        val chatList = hashMapOf<String, ChatListData>()
                        // Each participant is stored under its own id so the message list can
                        // resolve senders. If both ids were equal, the expert entry, written
                        // second, would replace the member entry.
                        val memberData = state.chatEntity.individual.toChatListData()
                        chatList[memberData.id] = memberData
                        val expertData = state.chatEntity.expert.toChatListData()
                        chatList[expertData.id] = expertData

                        Column {
                            // When hasNewMessage is true, a banner showing potentialAmount sits
                            // above the message list.
                            if (hasNewMessage) {
                                HasNewMessage(potentialAmount)
                            }
                            // Every callback and shared map goes through unchanged. Uploads come
                            // from the Details state and the expert from its chat entity.
                            ExpertPrivateChatPage(
                                messagePagingItems,
                                state.uploads,
                                downloadMap,
                                localAudioMap,
                                amplitudeMap,
                                progress,
                                isPlaying,
                                currentPlayingAudio,
                                chatList,
                                state.chatEntity.expert,
                                eventDispatcher,
                                mediaActionClick,
                                onSaveClick,
                                playUpload,
                                retryUpload,
                                expertDetailActivityChatItemClickFromExpert,
                                cancelUpload,
                                onProgressChange,
                                onProgressDragStart,
                                onProgressDragStop,
                                expertMakePublicRequest,
                                expertMakePublicInfo,
                                onNewMessageVisible
                            )
                        }
                    }

                    else -> {

                    }
                }
            }

            // An initial and target offset equal to the content height make the overlay slide in
            // from, and out to, the bottom edge. Each slide lasts 300 ms and starts after a 100 ms
            // delay.
            AnimatedVisibility(
                visible = showVoiceFeature,
                enter = slideInVertically(
                    animationSpec = tween(300, 100),
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    animationSpec = tween(300, 100),
                    targetOffsetY = { it }
                )
            ) {
                // The full-size overlay blurs the content behind it through hazeChild, and a tap
                // on it calls dismissVoiceFeature.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .hazeChild(state = hazeState)
                        .clickable { dismissVoiceFeature() }
                )
            }
        }
    }
}

/**
 * Replaces the composer once the user is blocked. It shows a divider, a blocked message and a
 * support link that opens a mail app.
 */
@Composable
private fun HideExpertChatBottomBar() {
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Column {
            HorizontalDivider(
                modifier = Modifier
                    .padding(bottom = 12.dp),
                thickness = 0.5.dp
            )

            val text = stringResource(R.string.you_blocked_this_user)
            Text(
                text,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 34.dp),
                contentAlignment = Alignment.Center
            ) {
                // The click handler rebuilds the same annotated string and looks for an "email"
                // annotation at the tapped offset. A tap on the plain prompt text finds none and
                // returns without action.
                ClickableText(
                    text = blockSupportLink(context),
                    style = MaterialTheme.typography.bodyLarge,
                    onClick = { offset ->
                        val annotation =
                            blockSupportLink(context).getStringAnnotations(
                                "email",
                                offset,
                                offset
                            )
                                .firstOrNull() ?: return@ClickableText
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            // The annotation item is a mailto URI, so ACTION_SENDTO with this data
                            // is answered only by apps that handle that scheme.
                            data = Uri.parse(annotation.item)
                        }
                        try {
                            // If no app can handle the intent, the ActivityNotFoundException is
                            // caught and logged, and the tap has no visible effect.
                            ContextCompat.startActivity(context, intent, null)
                        } catch (e: ActivityNotFoundException) {
                            Log.w("ExpertChatContent", "No app available to send email", e)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Builds the support prompt followed by the support address, where the address carries an "email"
 * annotation holding a mailto URI with a preset subject. The tag must match the one the click
 * handler queries. If the prompt is N characters long, the annotation covers offsets N up to N
 * plus the address length.
 */
fun blockSupportLink(context: Context): AnnotatedString {
    return buildAnnotatedString {
        append(context.getString(R.string.to_unblock_them_contact))
        val email = "support@vendor.example"
        // The annotation is pushed before the styled address and popped after it, so its range
        // covers only the address and not the prompt.
        pushStringAnnotation(
            tag = "email",
            annotation = "mailto:$email?subject=Unblock%20Request"
        )
        // Only the address text is drawn in the link color. The prompt keeps the style passed to
        // ClickableText.
        withStyle(style = SpanStyle(color = Color(0xFF0085FF))) {
            append(email)
        }
        // This pop closes the "email" annotation. The styled span has already been closed by
        // withStyle.
        pop()
    }
}
