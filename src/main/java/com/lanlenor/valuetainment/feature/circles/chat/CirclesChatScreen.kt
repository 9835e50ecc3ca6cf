/*
 * Renders a circle chat conversation in Compose. The layout has a top bar with subscription and
 * connection banners, a reversed message list and an input bar. Over these it layers a reply
 * preview, a message action sheet, a pin duration picker, an expert tagging popup, an upload
 * progress overlay, a pinned message stack and a full-screen image preview. Chat data and every
 * action come from the caller as parameters and callbacks. The screen keeps only UI-local state:
 * the selected message, the reply target, pin expiry overrides and how many leading messages to
 * hide. That state lives in MutableState holders shared with CirclesChatLazyListContent,
 * messageSheetContent and PinnedMessagesStack. Those components write the holders directly; for
 * example, selecting a message opens the action sheet, which can raise the pin duration picker.
 * SelectedReply draws the preview card for the reply target and picks its body text and thumbnail
 * by content type.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.data.circles.model.PinDuration
import com.lanlenor.valuetainment.feature.circles.chat.components.PinnedMessagesStack
import com.lanlenor.valuetainment.feature.circles.chat.components.PinningDurationBottomSheet
import com.lanlenor.valuetainment.feature.circles.chat.components.ResubscribeText
import com.lanlenor.valuetainment.feature.circles.chat.components.SubtitledTopBar
import com.lanlenor.valuetainment.feature.circles.chat.components.bottombar.ChatBottomBar
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.SubscriptionState
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.white
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.blue500
import com.lanlenor.valuetainment.theme.gray500
import com.lanlenor.valuetainment.theme.purpleAccent

/**
 * Takes a block of optional parameters with defaults, then the required ones after the blank line.
 * Nullable callbacks are always called with ?.invoke, so passing null turns that action into a
 * no-op instead of failing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CirclesChatScreen(
    modifier: Modifier = Modifier,
    progressIndicator: Float = 0f,
    updateInputMessage: (String) -> Unit = {},
    onMentionClicked: (String) -> Unit = {},
    isExpert: Boolean = false,
    fileName: String = "",
    fileSize: String = "",
    isFilesPicker: Boolean = false,
    attachmentLoading: Boolean = false,
    stopLoading: () -> Unit = {},
    showTaggingScreen: Boolean = false,
    list: List<CircleTagData> = ArrayList(),

    title: String,
    subtitle: String,
    avatarUrl: String,
    messages: List<MessageItemState>,
    uploads: List<MessageItemState>,
    inputMessage: String,
    isMessageEditing: Boolean,
    recordingAudioDurationSec: Long?,
    recordedAudioWaveFormData: WaveFormData?,
    recordedPlayProgress: Float?,
    recordedIsPlaying: Boolean,
    isLoadingNewMessages: Boolean,
    isLoadingNextMessages: Boolean,
    pinnedMessages: List<MessageItemState> = emptyList(),
    pinnedMessage: MessageItemState? = null,
    pinExpiryMap: Map<String, Long> = emptyMap(),
    isPowerUser: Boolean = false,
    onBackClicked: (() -> Unit)? = null,
    onAvatarClicked: (() -> Unit)? = null,
    onTitleClicked: (() -> Unit)? = null,
    onAllPinsClicked: () -> Unit,
    onRefreshPinsClicked: (() -> Unit)? = null,
    onLinkClick: ((String) -> Unit)? = null,
    onMessageClick: ((MessageItemState) -> Unit)? = null,
    onMessageMediaAction: ((MessageItemState) -> Unit)? = null,
    onReplayMediaAction: (MessageItemState) -> Unit = {},
    onMessageRewind: ((MessageItemState, Float) -> Unit)? = null,
    onMessageRewindStart: ((MessageItemState) -> Unit)? = null,
    onMessageRewindEnd: ((MessageItemState) -> Unit)? = null,
    onUploadCancel: ((MessageItemState) -> Unit)? = null,
    onUploadRetry: ((MessageItemState) -> Unit)? = null,
    onUploadRemove: ((MessageItemState) -> Unit)? = null,
    onAdd: (() -> Unit)? = null,
    onRecord: (() -> Unit)? = null,
    onInputMessageChange: ((String) -> Unit)? = null,
    onSend: ((String) -> Unit)? = null,
    onMessageEditSave: (() -> Unit)? = null,
    onMessageEditCancel: (() -> Unit)? = null,
    onRecordComplete: (() -> Unit)? = null,
    onRecordCancel: (() -> Unit)? = null,
    onAudioCancel: (() -> Unit)? = null,
    onAudioPlay: (() -> Unit)? = null,
    onAudioPause: (() -> Unit)? = null,
    onAudioRewind: ((Float) -> Unit)? = null,
    onAudioRewindStart: (() -> Unit)? = null,
    onAudioRewindEnd: (() -> Unit)? = null,
    onReactMessage: ((MessageItemState, String) -> Unit)? = null,
    onCopyMessage: ((MessageItemState) -> Unit)? = null,
    onEditMessage: ((MessageItemState) -> Unit)? = null,
    onPinMessage: ((MessageItemState, PinDuration) -> Unit)? = null,
    onUnpinMessage: ((MessageItemState) -> Unit)? = null,
    onDismissPinnedMessage: ((MessageItemState) -> Unit)? = null,
    onDownload: ((MessageItemState) -> Unit)? = null,
    onReplyDownload: ((MessageItemState) -> Unit) = {},
    removeAttachment: ((Boolean) -> Unit) = {},
    onToggleHostMessagesFilter: (() -> Unit)? = null,
    onItemRender: ((Int) -> Unit)? = null,
    subscriptionState: SubscriptionState? = null,
    scrollToBottom: Boolean,
    isConnected: Boolean,
    isReconnecting: Boolean = false,
    onReconnectClicked: () -> Unit = {},
    getReplyId: (MessageItemState, String) -> Unit = { _, _ -> },
    resetScrollState: () -> Unit = {},
    onProfileClicked: (String, String) -> Unit = { _, _ -> },
    getSubsExpirationDate: () -> Unit = {},
    navigateToManageSubscription: () -> Unit = {}
) {
    // Keyed on Unit, so the caller is asked for the subscription expiration once when the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) { getSubsExpirationDate() }
    // Keyed on the parameter, so a new showTaggingScreen value from the caller resets this local
    // flag. Between such changes, the tagging popup can close itself by writing false here.
    val showTaggingScreenState = remember(showTaggingScreen) { mutableStateOf(showTaggingScreen) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Local copy of pin expiries keyed on pinExpiryMap. Entries added by the pinning sheet survive
    // recomposition but are dropped as soon as the caller passes a different map.
    var pinExpiryMapState by remember(pinExpiryMap) { mutableStateOf(pinExpiryMap) }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Image shown in the full-screen preview at the end of this function. The list content sets
    // it, the close button clears it, and null means no preview.
    val activeSelectedImage = remember { mutableStateOf<MessageItemState.Content.ImageMessageItemState?>(null) }
    // Message whose action sheet is open; a non-null value shows the ModalBottomSheet below. The
    // pinning sheet also reads it when a duration is picked, so a pin is only applied if this is
    // still set at that moment.
    val activeSelectedMessage = remember { mutableStateOf<MessageItemState?>(null) }

    val sheetState = rememberModalBottomSheetState()

    // True while a message is chosen as the reply target. It blurs the list, shows the
    // SelectedReply overlay, and makes back cancel the reply instead of leaving the screen.
    val isSelectedReply = remember { mutableStateOf(false) }
    // Recomputed only when a different message object is selected; null when nothing is selected.
    val activeSelectedMessageContent = remember(activeSelectedMessage.value) {
        activeSelectedMessage.value?.content
    }
    // Message whose preview the reply overlay draws; written by the list content and read only
    // when isSelectedReply is true.
    val selectedMessageForReply: MutableState<MessageItemState?> = remember { mutableStateOf(null) }
    // Keyed on isSelectedReply.value, so every toggle of the reply selection creates a fresh
    // holder that starts at false. That new holder object also restarts the focus effect below.
    val isClickedReply = remember(isSelectedReply.value) { mutableStateOf(false) }
    // Id of the message being replied to; an empty string means no reply. It is passed to onSend
    // and cleared after a send or a back press.
    val replyToId = remember { mutableStateOf("") }
    // Shared only with the list content; this function never reads it.
    val replySelectedMessage = remember { mutableStateOf<MessageItemState?>(null) }
    // Window focus is watched so the input bar is focused or cleared to match it.
    val focusedWindow = LocalWindowInfo.current
    // Attached to ChatBottomBar, so requestFocus below moves focus into the input bar.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Held as a state object as well, so the selected-message sheet can open the pinning sheet.
    val showPinningBottomSheet = remember { mutableStateOf(false) }
    // Property delegate over the same state object, so writes here and writes from the sheet
    // content change one shared value.
    var showBottomSheet by showPinningBottomSheet

    // While set, the duration picker is shown. Its first lambda handles a chosen duration and its
    // second handles dismissal.
    if (showBottomSheet) {
        PinningDurationBottomSheet(
            { duration ->
                activeSelectedMessage.value?.let { message ->
                    isSelectedReply.value = false
                    if (duration == PinDuration.PERMANENT) {
                        // A permanent pin adds a far-future expiry for this message and keeps the
                        // other entries. The state below is recreated from pinExpiryMap whenever
                        // that parameter changes.
                        pinExpiryMapState = pinExpiryMapState + (message.id to 253402300799000L)
                    }
                    // The caller performs the actual pin. The local map entry above only changes
                    // what PinnedMessagesStack receives until a new pinExpiryMap arrives.
                    onPinMessage?.invoke(message, duration)
                    // Closing happens inside the let, so with no selected message the picker stays
                    // open, while the selection is still cleared below.
                    showBottomSheet = false
                }
                // Cleared after a choice so the action sheet, which is shown while this is
                // non-null, does not reappear after pinning.
                activeSelectedMessage.value = null
            },
            {
                // Dismissal resets all three states together: picker closed, no selected message,
                // no reply selection.
                showBottomSheet = false
                activeSelectedMessage.value = null
                isSelectedReply.value = false
            }
        )
    }

    // snapshotFlow emits the current window focus and then each change. Focus moves to the input
    // bar only when the window is focused and a reply is both selected and clicked. Losing window
    // focus clears focus. The effect restarts whenever either holder object changes.
    LaunchedEffect(isClickedReply, isSelectedReply) {
        snapshotFlow { focusedWindow.isWindowFocused }
            .collect { isWindowFocused ->
                if (isWindowFocused && isClickedReply.value && isSelectedReply.value) {
                    focusRequester.requestFocus()
                } else if (!isWindowFocused) {
                    focusManager.clearFocus()
                }
            }
    }

    // Back first cancels a pending reply selection and its id. Only when no reply is selected does
    // it call onBackClicked. Either way it then cancels any running video compression.
    BackHandler {
        if (isSelectedReply.value) {
            isSelectedReply.value = false
            replyToId.value = ""
        } else {
            onBackClicked?.invoke()
        }
        VideoCompressor.cancel()
    }

    // Number of leading messages to hide. Only the CanceledExpired banner writes it, setting it to
    // numberOfMissedMessages; otherwise it stays 0.
    var minVisibleItemIndex by remember { mutableIntStateOf(0) }

    // Keyed on a copy of messages, so new content recomputes the list even if the caller mutates
    // the same list object. Example: 10 messages with index 3 gives drop(3), the 7 items from
    // index 3 on. With 2 messages and index 3, the index is out of range and not 0, so the result
    // is empty. With no messages and index 0, messages itself is returned.
    val visibleMessages = remember(minVisibleItemIndex, messages.toList()) {
        when {
            messages.isNotEmpty() && minVisibleItemIndex in 0 until messages.size ->
                messages.drop(minVisibleItemIndex)
            minVisibleItemIndex == 0 -> messages
            else -> emptyList()
        }
    }

    // Runs each time scrollToBottom changes. With reverseLayout, item 0 sits at the bottom.
    // resetScrollState is called only after the animation, so the caller can clear the flag and a
    // later true triggers the effect again. With an empty list, nothing scrolls and the flag is
    // not reset.
    LaunchedEffect(scrollToBottom) {
        if (scrollToBottom && messages.isNotEmpty()) {
            listState.animateScrollToItem(index = 0)
            resetScrollState()
        }
    }

    // Inside the content Box, overlays are declared after the list, so each draws above what
    // precedes it.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column {
                SubtitledTopBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    isConnected = isConnected,
                    title = title,
                    subtitle = subtitle,
                    avatarUrl = avatarUrl,
                    onBackClicked = onBackClicked,
                    onAvatarClicked = onAvatarClicked,
                    onTitleClicked = onTitleClicked,
                    onAllPinsClicked = onAllPinsClicked,
                    onFilterButtonTapped = onToggleHostMessagesFilter,
                    onRefreshPinsClicked = onRefreshPinsClicked
                )

                // The banner appears only for the two canceled subscription states. Because of
                // this check, the else branch of the when below is never taken.
                if (subscriptionState is SubscriptionState.CanceledExpired ||
                    subscriptionState is SubscriptionState.CanceledPending
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFF706099))
                            .padding(16.dp)
                    ) {
                        when (subscriptionState) {
                            is SubscriptionState.CanceledPending -> {
                                // The pending message is formatted with the next billing label as
                                // its argument.
                                Text(
                                    text = stringResource(
                                        R.string.you_ve_unsubscribed_from_this_circle,
                                        subscriptionState.nextBillingLabel
                                    ),
                                    color = white,
                                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                                )
                            }
                            is SubscriptionState.CanceledExpired -> {
                                // Gets the expiration label, the missed message count and a
                                // callback that opens subscription management.
                                ResubscribeText(subscriptionState.expirationLabel,
                                    subscriptionState.numberOfMissedMessages, { navigateToManageSubscription() })
                                // Written during composition; the new count takes effect through
                                // visibleMessages, which then skips that many leading messages.
                                minVisibleItemIndex = subscriptionState.numberOfMissedMessages
                            }
                            else -> {}
                        }
                    }
                }

                // The reconnecting row takes priority. The tappable disconnected row shows only
                // when not reconnecting and not connected, and neither shows while connected.
                if (isReconnecting) {
                    Row(
                        modifier = Modifier
                            .background(Color(0xFFFFF7E0))
                            .padding(8.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = Color(0xFFF5A623),
                            strokeWidth = 2.dp
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.reconnecting),
                            color = Color(0xFF333333),
                            fontSize = 14.sp
                        )
                    }
                } else if (!isConnected) {
                    // The whole row is clickable and asks the caller to reconnect.
                    Row(
                        modifier = Modifier
                            .background(Color(0xFFFFEEEE))
                            .padding(8.dp)
                            .fillMaxWidth()
                            .clickable { onReconnectClicked() },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(R.string.disconnected),
                            color = Color(0xFFE53935),
                            fontSize = 14.sp,
                            modifier = Modifier.padding(end = 8.dp)
                        )
                    }
                }
            }
        },
        bottomBar = {
            HorizontalDivider(color = Gray100)
            Column {
                // The attachment row appears above the input only while the file picker is active.
                if (isFilesPicker) {
                    ChatBottomBarAttachment(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        fileName = fileName,
                        fileSize = fileSize,
                        removeAttachment = removeAttachment
                    )
                }

                // isFilesPicker is passed positionally as the second argument. On send, the
                // current replyToId is handed to onSend, with "" meaning no reply, and then the
                // reply selection and id are cleared so the next message is not a reply.
                ChatBottomBar(
                    Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .focusRequester(focusRequester)
                        .padding(12.dp),
                    isFilesPicker,
                    message = inputMessage,
                    audioDurationSec = recordingAudioDurationSec,
                    audioWaveFormData = recordedAudioWaveFormData,
                    audioPlayProgress = recordedPlayProgress,
                    audioIsCurrentlyPlaying = recordedIsPlaying,
                    isMessageEditing = isMessageEditing,
                    onAdd = onAdd,
                    onRecord = {
                        if (uploads.isEmpty()) {
                            // Recording starts only when there are no pending uploads; otherwise
                            // the tap is ignored. The selected message is cleared first, so its
                            // action sheet closes.
                            activeSelectedMessage.value = null
                            onRecord?.invoke()
                        }
                    },
                    onValueChange = onInputMessageChange,
                    onSend = {
                        onSend?.invoke(replyToId.value)
                        isSelectedReply.value = false
                        replyToId.value = ""
                    },
                    onEditSave = onMessageEditSave,
                    onEditCancel = onMessageEditCancel,
                    onRecordComplete = onRecordComplete,
                    onRecordCancel = onRecordCancel,
                    onAudioCancel = onAudioCancel,
                    onAudioPlay = onAudioPlay,
                    onAudioPause = onAudioPause,
                    onAudioRewind = onAudioRewind,
                    onAudioRewindStart = onAudioRewindStart,
                    onAudioRewindEnd = onAudioRewindEnd
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it) } }
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // The column holds the divider and the message list; the list takes the remaining
            // height.
            Column(modifier = Modifier.fillMaxWidth()) {
                HorizontalDivider(color = Gray100)

                LaunchedEffect(pinnedMessages, pinExpiryMap) {
                }

                // reverseLayout puts item 0 at the bottom, so the list reads upward from the input
                // bar. weight(1f) fills the height left in the column. The blur applies only while
                // a reply is selected, behind the SelectedReply overlay.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .conditional(isSelectedReply.value) { blur(4.dp) },
                    state = listState,
                    reverseLayout = true
                ) {
                    // The call returns a function that is applied to this LazyListScope to emit
                    // the items. Nullable callbacks are wrapped into non-null lambdas. The shared
                    // holders are passed as objects, so item interactions write selection, image
                    // preview and reply state directly into this screen.
                    CirclesChatLazyListContent(
                        isLoadingNewMessages = isLoadingNewMessages,
                        uploads = uploads,
                        visibleMessages = visibleMessages,
                        isLoadingNextMessages = isLoadingNextMessages,
                        messages = messages,
                        isExpert = isExpert,
                        onMentionClicked = onMentionClicked,
                        activeSelectedMessage = activeSelectedMessage,
                        onMessageMediaAction = { onMessageMediaAction?.invoke(it) },
                        onMessageRewind = { message, progress -> onMessageRewind?.invoke(message, progress) },
                        onMessageRewindStart = { onMessageRewindStart?.invoke(it) },
                        onMessageRewindEnd = { onMessageRewindEnd?.invoke(it) },
                        onUploadCancel = { onUploadCancel?.invoke(it) },
                        onItemRender = onItemRender,
                        onLinkClick = { onLinkClick?.invoke(it) },
                        onProfileClicked = onProfileClicked,
                        activeSelectedImage = activeSelectedImage,
                        onMessageClick = { onMessageClick?.invoke(it) },
                        replyMessageId = replyToId,
                        selectedReplyMessage = selectedMessageForReply,
                        showSelectedReply = isSelectedReply,
                        replySelectedMessage = replySelectedMessage,
                        getReplyId = getReplyId,
                        onDownload = { onDownload?.invoke(it) },
                        onReplayMediaAction = onReplayMediaAction,
                        onReplyDownload = onReplyDownload,
                        onReactMessage = { message, reaction -> onReactMessage?.invoke(message, reaction) },
                    ).invoke(this)
                }
            }

            // The reply overlay is drawn over the blurred list while a reply target is selected.
            if (isSelectedReply.value) {
                // Each of these values is null if no reply message is set; empty-string fallbacks
                // are applied when the card is built.
                val senderAvatarUrl = selectedMessageForReply.value?.senderAvatarUrl
                // The ISO sent date is converted to display text by Utils; null when the message
                // has no date.
                val sentDate = selectedMessageForReply.value?.sentDate?.let { Utils.formatIsoToReadableDate(it) }
                val replyContent = selectedMessageForReply.value?.content
                val senderName = selectedMessageForReply.value?.senderName

                // A tap anywhere on this full-size box cancels both the reply click and the
                // selection. The bottom padding lifts the card 150dp above the bottom of the
                // content area.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            isClickedReply.value = false
                            isSelectedReply.value = false
                        }
                        .padding(bottom = 150.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Non-null only for text messages. Other types pass "", and SelectedReply
                    // shows a type label instead.
                    val text = (replyContent as? MessageItemState.Content.TextMessageItemState)?.text
                    // A message without content has nothing to preview.
                    if (replyContent != null) SelectedReply(
                        replyContent,
                        Modifier,
                        senderAvatarUrl ?: "",
                        senderName ?: "",
                        sentDate ?: "",
                        text ?: ""
                    )
                }
            }

            // The action sheet is shown while a message is selected, with a transparent scrim so
            // the chat stays visible. Dismissing it clears the selection, and it also clears the
            // reply selection unless the reply was clicked, so choosing reply from the sheet keeps
            // the preview.
            if (activeSelectedMessage.value != null) {
                // messageSheetContent builds the sheet body from the shared holders. It receives
                // showPinningBottomSheet so an action can open the duration picker, and sheetState
                // and coroutineScope are passed along too. onUploadRemove is passed as given,
                // which may be null.
                ModalBottomSheet(
                    onDismissRequest = {
                        activeSelectedMessage.value = null
                        if (!isClickedReply.value) isSelectedReply.value = false
                    },
                    sheetState = sheetState,
                    scrimColor = Color.Transparent,
                    content = messageSheetContent(
                        activeSelectedMessageContent, pinnedMessages, isPowerUser, isClickedReply,
                        activeSelectedMessage, coroutineScope,
                        { message, emoji -> onReactMessage?.invoke(message, emoji) },
                        isSelectedReply, sheetState,
                        { onCopyMessage?.invoke(it) }, { onEditMessage?.invoke(it) },
                        showPinningBottomSheet, { onUnpinMessage?.invoke(it) },
                        { onUploadRetry?.invoke(it) }, onUploadRemove
                    )
                )
            }

            // The tagging popup needs both the flag and at least one tag. It receives the local
            // flag holder so it can close itself, and updateInputMessage to write into the input.
            if (showTaggingScreenState.value && list.isNotEmpty()) {
                Surface(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    shadowElevation = 6.dp,
                    shape = RoundedCornerShape(16.dp),
                    content = tagExpertSheetContent(list, showTaggingScreenState, updateInputMessage)
                )
            }

            // Full-screen dimmed overlay shown while an attachment loads. progressIndicator is a
            // fraction from 0 to 1.
            if (attachmentLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = .5f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The fraction becomes a whole percentage by truncation. Example: 0.375 gives
                    // 37.5, which toInt makes 37, shown as "37 %".
                    Text(
                        text = "${(progressIndicator * 100).toInt()} %",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                    )

                    // The progress lambda reads the same fraction, so the ring and the text show
                    // the same value.
                    CircularProgressIndicator(
                        progress = { progressIndicator },
                        modifier = Modifier
                    )

                    // Offset 80dp below the centered ring; clicking asks the caller to stop the
                    // upload.
                    Button(
                        modifier = Modifier.offset(y = 80.dp),
                        onClick = { stopLoading() }) {
                    }
                }
            }

            // Drawn after the list and other overlays, so the pinned stack sits on top at the top
            // edge. selectedPinnedMessageId lives inside this branch and is forgotten once
            // pinnedMessages becomes empty and the branch leaves composition.
            if (pinnedMessages.isNotEmpty()) {
                var selectedPinnedMessageId by remember { mutableStateOf<String?>(null) }

                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // Callbacks in order: select a pin, dismiss a pin, open the action sheet for a
                    // pin, run the media action, then the expiry map, then download. Every lookup
                    // is by id with firstOrNull, so an id missing from pinnedMessages does
                    // nothing.
                    PinnedMessagesStack(
                        Modifier.padding(horizontal = 8.dp),
                        pinnedMessages,
                        selectedPinnedMessageId,
                        { selectedPinnedMessageId = it },
                        { messageId ->
                            pinnedMessages.firstOrNull { it.id == messageId }
                                ?.let { onDismissPinnedMessage?.invoke(it) }
                        },
                        { messageId ->
                            activeSelectedMessage.value = pinnedMessages.firstOrNull { it.id == messageId }
                        },
                        {
                            // Uses the currently selected pin id rather than an argument. With no
                            // pin selected, nothing matches and no action runs.
                            pinnedMessages.firstOrNull { it.id == selectedPinnedMessageId }
                                ?.let { onMessageMediaAction?.invoke(it) }
                        },
                        pinExpiryMapState,
                        {
                            pinnedMessages.firstOrNull { it.id == selectedPinnedMessageId }
                                ?.let { onDownload?.invoke(it) }
                        }
                    )
                }
            } else {
                LaunchedEffect(Unit) {
                }
            }
        }
    }

    // Full-screen image preview
    activeSelectedImage.value?.let { image ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable {}
        ) {
            // Declared after the Scaffold, so the preview covers the whole screen. The clickable
            // with an empty body on the enclosing Box takes taps so they do not reach the chat
            // below.
            AsyncImage(
                model = image.url,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .background(black)
            )
            // Clearing the image removes the preview and returns to the chat.
            IconButton(
                onClick = {
                    activeSelectedImage.value = null
                },
                modifier = Modifier
                    .padding(horizontal = 30.dp, vertical = 50.dp)
                    .align(Alignment.TopStart)
            ) {
            }
        }
    }
}

/**
 * Reply preview card: avatar, sender name, date and a body line, plus a thumbnail at the end for
 * image, video or unmatched content. Text content shows message; every other type shows a
 * localized label instead.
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
    // Type flags are computed once and drive both the body text and whether a thumbnail is drawn.
    val isText = content is MessageItemState.Content.TextMessageItemState
    val isAudio = content is MessageItemState.Content.AudioMessageItemState
    val isFile = content is MessageItemState.Content.FileMessageItemState
    val isImage = content is MessageItemState.Content.ImageMessageItemState
    val isVideo = content is MessageItemState.Content.VideoMessageItemState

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
            // The default avatar stands in while loading and on error, which includes the empty
            // URL the caller passes when no avatar exists.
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
                // The first matching type wins. Content that matches none of the five types gets
                // an empty body line.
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
                // Color.Unspecified leaves text messages in the inherited text color, while labels
                // for other types use blue500.
                Text(
                    text = text,
                    color = if (isText) Color.Unspecified else blue500,
                    fontFamily = FontFamily(
                        Font(R.font.manrope_regular),
                    ),
                )
            }
            // The thumbnail is drawn for image and video content and for any unmatched type. An
            // unmatched type keeps replyUrl empty, so its image gets an empty model.
            if (!isText && !isAudio && !isFile) {
                var replyUrl = ""
                if (isImage) {
                    // The cast matches the isImage check above. orEmpty turns a null url into "",
                    // and the video branch does the same with its thumbnailUrl.
                    replyUrl = (content as MessageItemState.Content.ImageMessageItemState).url.orEmpty()
                } else if (isVideo) {
                    replyUrl =
                        (content as MessageItemState.Content.VideoMessageItemState).thumbnailUrl.orEmpty()
                }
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
