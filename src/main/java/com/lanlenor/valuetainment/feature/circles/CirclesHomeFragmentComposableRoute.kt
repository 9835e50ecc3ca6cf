package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.feature.circles.chat.AllPinsScreen
import com.lanlenor.valuetainment.feature.circles.chat.CircleChatViewModel
import com.lanlenor.valuetainment.feature.circles.chat.CirclesChatScreen
import com.lanlenor.valuetainment.feature.circles.chat.SubscriptionExpirationDate
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Ref

/**
 * Renders the circle chat route for the given fragment. The mutable states and refs are shared
 * with the fragment; this class reads and writes them but does not create them.
 */
class CirclesHomeFragmentComposableRoute(
    private val fragment: CirclesHomeFragment,
    private val onConfirmAndSend: MutableState<Boolean>,
    private val isFilePicker: MutableState<Boolean>,
    private val showAllPinsScreen: MutableState<Boolean>,
    private val allHistoricalPinnedMessages: MutableState<List<MessageItemState>>,
    private val navController: NavHostController,
    private val getFromFilePicker: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val getFromVideoRecorder: ManagedActivityResultLauncher<Uri, Boolean>,
    private val context: Context,
    private val compressorProgress: MutableFloatState,
    private val fileName: MutableState<String>,
    private val fileSize: MutableLongState,
    private val fileUri: Ref.ObjectRef<Uri>,
    private val fileMimeType: Ref.ObjectRef<String>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Keyed on Unit, so the permission check runs once each time this route enters
        // composition.
        androidx.compose.runtime.LaunchedEffect(Unit) {
            fragment.run {
                checkPushNotificationPermission()
            }
        }
        // The typed route carries only the encoded args string, which is decoded into data on the
        // next line.
        val circleChatPageArgs = backStackEntry.toRoute<CirclesNavScreens.CircleChatPage>().circleChatPageArgs

        val data = fragment.decodeCircleDetailsArguments(circleChatPageArgs)
        // Koin uses these parameters only when it creates the ViewModel. An instance that already
        // exists keeps the data it was built with. remember(data) keeps the lambda stable until
        // data changes.
        val circlesViewModel = koinViewModel<CirclesViewModel>(parameters = remember(data) {
            { parametersOf(data) }
        })

        // The result is the argument for CircleInfoPage, which builds page below.
        val decodedArgs = fragment.encodeCircleDataArgs(
            circleId = circleChatPageArgs,
            isCurrentUserOwner = circlesViewModel.isCurrentOwner,
            isCurrentUserPowerUser = circlesViewModel.isCurrentUserPowerUser
        )

        // Observe lifecycle events to manage WebSocket connection
        val lifecycleOwner = LocalLifecycleOwner.current

        // Use DisposableEffect to observe lifecycle events
        DisposableEffect(lifecycleOwner) {
            // A lifecycle that is already resumed replays ON_RESUME to a newly added observer, so
            // the socket connects on first composition as well. After that it connects on each
            // resume and disconnects on each pause, so it stays open only while the screen is in
            // the foreground.
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        connectToWebSocket(circlesViewModel)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        disconnectFromWebSocket(circlesViewModel)
                    }
                    else -> {}
                }
            }
            
            // Add observer to lifecycle
            lifecycleOwner.lifecycle.addObserver(observer)
            
            // Return cleanup function
            onDispose {
                // The effect restarts if the lifecycle owner changes, so the old observer is
                // removed before a new one is added.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // Observe connection state from ViewModel
        val isConnected =
            circlesViewModel.isConnected.collectAsStateWithLifecycle()
        val isReconnecting =
            circlesViewModel.isReconnecting.collectAsStateWithLifecycle()

        // Subscription state from ViewModel
        val subscriptionState = circlesViewModel.subscriptionState.collectAsStateWithLifecycle(initialValue = null)
        
        // Background check for subscription status
        val circleChatViewModel = koinViewModel<CircleChatViewModel>()
        
        // Observe subscription status from CircleChatViewModel
        val subscriptionExpiration = circleChatViewModel.getIsExpired.collectAsStateWithLifecycle(initialValue = null).value
        // Only the Data variant carries cancellation and billing dates. Every other state, and the
        // initial null, leaves this null and shows no dialog.
        val dataSubscription = if (subscriptionExpiration is SubscriptionExpirationDate.Data) {
            subscriptionExpiration
        } else null
        
        val currentUserInActiveSubscriptionDialogShowed = remember { mutableStateOf(false) }
        // This block runs in composition, so the cancellation info is set again on every
        // recomposition while the result is Data. Both branches raise the flag, so any Data result
        // leads to the dialog.
        if (dataSubscription != null) {
            // Cancelled or past due subscriptions also hand their cancellation details to the ViewModel
            if (dataSubscription.isCancelled || dataSubscription.pastDueDate != null) {
                circlesViewModel.setSubscriptionCancellationInfo(
                    SubscriptionCancellationInfo(
                    dataSubscription.isCancelled,
                    dataSubscription.pastDueDate,
                    dataSubscription.billingDate
                ))
                currentUserInActiveSubscriptionDialogShowed.value = true
            } else {
                currentUserInActiveSubscriptionDialogShowed.value = true
            }
        }
        // The effect is keyed on the flag, and the flag stays true once remembered. The dialog is
        // therefore requested once per composition rather than on every recomposition.
        LaunchedEffect(currentUserInActiveSubscriptionDialogShowed.value) {
            if (currentUserInActiveSubscriptionDialogShowed.value) {
                circlesViewModel.showSubscriptionExpiredDialog()
            }
        }

        // Trigger circle click when isConnected becomes true
        LaunchedEffect(isConnected.value) {
            // Fires on every change to true, so each successful reconnect calls onCircleClick
            // again, not only the first connect.
            if (isConnected.value) {
                circlesViewModel.onCircleClick()
            }
        }

        // Returning early skips every remember and LaunchedEffect below, so their slots are
        // dropped while pins are shown. Closing the pins screen creates a new draft message,
        // closes the attachment sheet, resets the dialog flags and runs the message fetch again.
        if (showAllPinsScreen.value) {
            AllPinsScreen(
                pinnedMessages = allHistoricalPinnedMessages.value,
                pinExpiryMap = circlesViewModel.pinExpiryMap.collectAsState().value,
                isUserExpert = circlesViewModel.isCurrentUserPowerUser,
                onBackClick = { showAllPinsScreen.value = false },
                onPinMessage = { message -> circlesViewModel.pinMessage(message, allHistoricalPinnedMessages) },
                onUnpinMessage = { message -> circlesViewModel.unpinMessage(message, allHistoricalPinnedMessages) }
            )
            return
        }

        // Keyed on the circle id, so messages are refetched when the id changes or when this
        // effect re-enters composition.
        LaunchedEffect(data.circleId) {
            fetchCircleMessages(data.circleId, circlesViewModel)
        }
        // This is called on every recomposition, not once per circle.
        fragment.viewModel.setCircleId(data.circleId)
        val attachmentLoading = fragment.viewModel.attachmentLoading.collectAsStateWithLifecycle(false)
        val tagging = circleChatViewModel.tagging.collectAsStateWithLifecycle()
        val taggingList = remember {
            derivedStateOf {
                // A null tagging list is exposed as empty, so the screen never receives null.
                tagging.value.orEmpty()
            }
        }
        val message = remember { mutableStateOf("") }
        val isPlaying = remember { mutableStateOf(true) }
        val showAttachmentOptions = remember { mutableStateOf(false) }
        val recordingData = circlesViewModel.recordingDataState.collectAsStateWithLifecycle()


        // Navigate to CircleInfoPage using string
        val page = CirclesNavScreens.CircleInfoPage(decodedArgs)

        // Create a mapping of userId (service) to externalId for the current circle
        val userIdToExternalId = remember {
            derivedStateOf {
                // associate keeps the last entry for a duplicate id.
                circlesViewModel.userMap.values
                    .associate { it.id to it.externalId }
            }
        }
        val newMessage = circlesViewModel.circleMessages.collectAsState()
        // Read directly rather than collected; it is also a remember key for scrollToEnd.
        val uiMessages = circlesViewModel.uiMessages
        val isLoadingNewMessages =
            circlesViewModel.isLoadingNewMessages.collectAsStateWithLifecycle()
        val isLoadingNextMessages =
            circlesViewModel.isLoadingNextMessages.collectAsStateWithLifecycle()
        val hostAndOwnerNames = circlesViewModel.hostAndOwnerNames.collectAsStateWithLifecycle()
        // Resets to false whenever a new message arrives or uiMessages compares unequal to its
        // previous value. sendMessageAction receives the holder itself, not its value.
        val scrollToEnd = remember(
            key1 = newMessage.value,
            key2 = uiMessages
        ) {
            mutableStateOf(
                false
            )
        }
        // A null content becomes an empty text. With no message yet, a fixed placeholder text is
        // used.
        val textMessageItemState = if (newMessage.value != null) {
            val received = newMessage.value!!
            println("message: $received")
            MessageItemState.Content.TextMessageItemState(
                text = received.content ?: "",
                isSenderUserMessage = mutableStateOf(false),
                isConfirmed = mutableStateOf(true)
            )
        } else {
            println("message else: ")
            MessageItemState.Content.TextMessageItemState(
                text = "TEST",
                isSenderUserMessage = mutableStateOf(false),
                isConfirmed = mutableStateOf(true)
            )
        }
        // --- State for confirm button ---
        LaunchedEffect(key1 = onConfirmAndSend.value) {
            // Also runs on first composition, not only when the flag toggles.
            fragment.run {
                onConfirmAndSendFunction(
                    onConfirmAndSend = onConfirmAndSend,
                    circlesViewModel = circlesViewModel
                )
            }
        }
        // Intercept back button to navigate to CircleDetailPage
        BackHandler(enabled = false) {
            fragment.run {
                backFunction(
                    navController = navController,
                    circleChatPageArgs = circleChatPageArgs,
                    data = data
                )
            }
        }
        // Runs on each draft change. A newer change cancels the previous run before it finishes.
        LaunchedEffect(key1 = message.value) {
            messageFunction(
                message = message,
                isPlaying = isPlaying,
                circleChatViewModel = circleChatViewModel
            )
        }

        // Recomputed only when the message, the id mapping or the userMap instance changes. An
        // unknown sender falls back to "Unknown" and an empty picture.
        val updatedMessage = remember(newMessage.value, userIdToExternalId.value, circlesViewModel.userMap) {
            newMessage.value?.let {
                val externalId = userIdToExternalId.value[it.userId]
                val user = externalId?.let { user ->
                    circlesViewModel.userMap[user]
                }
                MessageItemState(
                    userId = it.userId,
                    id = it.messageId,
                    userExternalId = user?.urlPicture ?: "",
                    userName = user?.let { user ->
                        "${user.firstName} ${user.lastName}"
                    } ?: "Unknown",
                    date = it.timestamp,
                    content = textMessageItemState,
                    stateProvider = "sent"
                )
            } ?: MessageItemState(
                userId = "",
                id = "",
                userExternalId = "",
                userName = "Unknown",
                date = "Aug 21, 5:38 PM",
                content = textMessageItemState,
                stateProvider = "sent"
            )
        }
        if (showAttachmentOptions.value) {
            // skipPartiallyExpanded = false allows the half-expanded stop. The state is created
            // only while the sheet is shown, so each opening starts fresh.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
            ModalBottomSheet(
                onDismissRequest = { showAttachmentOptions.value = false },
                sheetState = sheetState,
                content = {
                    CirclesHomeFileChooser(){
                        // The sheet's own visibility flag is passed as isFilePicker, not the
                        // constructor's isFilePicker.
                        fragment.run {
                            optionsCheckPermissionSheetAction(
                                getFromFilePicker = getFromFilePicker,
                                isFilePicker = showAttachmentOptions,
                                getFromVideoRecorder = getFromVideoRecorder
                            )
                        }
                    }
                }
            )
        }
        // Shared by audio recording, cancel recording and reply, and read by the chat screen as
        // its dialog flag.
        val pinnedMessageDisconnectedDialogShowed =
            remember { mutableStateOf(false) }

        // Observe toast messages
        val toastMessage = circlesViewModel.toastMessage.collectAsStateWithLifecycle()
        val usernames = remember(hostAndOwnerNames.value) {
            // An empty list gives an empty string, for example ["A", "B"] gives "A, B".
            hostAndOwnerNames.value.joinToString(", ")
        }
        // Display toast messages when received
        LaunchedEffect(
            key1 = toastMessage.value
        ) {
            // LaunchedEffect compares keys by equality, so the same toast value posted twice in a
            // row does not run this again.
            displayToastMessageFunction(
                toastMessage = toastMessage,
                context = context,
                circlesViewModel = circlesViewModel
            )
        }
        
        // Show All Pins Screen
        if (showAllPinsScreen.value) {
            AllPinsScreen(
                pinnedMessages = allHistoricalPinnedMessages.value,
                pinExpiryMap = circlesViewModel.pinExpiryMap.collectAsState().value,
                isUserExpert = circlesViewModel.isCurrentUserPowerUser,
                onBackClick = { showAllPinsScreen.value = false },
                onPinMessage = { message -> circlesViewModel.pinMessage(message, allHistoricalPinnedMessages) },
                onUnpinMessage = { message -> circlesViewModel.unpinMessage(message, allHistoricalPinnedMessages) }
            )
        } else {
            CirclesChatScreen(
                modifier = Modifier.fillMaxSize(),
                compressorProgress = compressorProgress.floatValue,
                onMessageChanged = remember {
                    { value: String -> message.value = value }
                },
                onSearchTextChanged = { value -> fragment.run { onSearchTextChanged(value) } },
                isUserSelectedTemplate = fragment.isUserExpert(),
                userFileName = fileName.value,
                fileSizeLabel = fragment.formatFileSize(fileSize.longValue),
                isFilePickerShowed = isFilePicker.value,
                isDataLoading = attachmentLoading.value,
                closedSearch = { fragment.run { onSearchClosed() } },
                userTagging = isPlaying.value,
                taggingList = taggingList.value,
                circleName = data.circleTitle,
                usernames = usernames,
                profileImgUrl = data.imgUrl,
                messages = uiMessages,
                uploadingAttachments = circlesViewModel.uploadsList,
                recordedAudioLabel = message.value,
                showPinnedMessageDisconnectedDialog = pinnedMessageDisconnectedDialogShowed.value,
                recordedAudioDurationSec = recordingData.value?.recordingAudioDurationSec?.value,
                recordedAudioWaveFormData = recordingData.value?.recordedAudioWaveFormData?.value,
                recordedAudioProgress = recordingData.value?.recordedPlayProgress?.value,
                recordedIsPlaying = recordingData.value?.recordedIsPlaying?.value == true,
                isLoadingNewMessages = isLoadingNewMessages.value,
                isLoadingNextMessages = isLoadingNextMessages.value,
                pinnedMessages = circlesViewModel.pinnedMessages.collectAsState().run {
                    println("CirclesChatScreen: pinnedMessages.size = ${value.size}")
                    println("CirclesChatScreen: circleId = ${data.circleId}")
                    println("CirclesChatScreen: viewModel state _pinnedMessages.value size = ${circlesViewModel.pinnedMessages.value.size}")
                    // This runs during composition. collectAsState can lag the flow's current
                    // value, and when the collected list is empty but the flow already holds pins,
                    // a forced reload is requested. The request can repeat on each recomposition
                    // while the two disagree.
                    if (value.isEmpty() && circlesViewModel.pinnedMessages.value.isNotEmpty()) {
                        println("WARNING: CirclesChatScreen got empty pins but the viewModel has ${circlesViewModel.pinnedMessages.value.size} pinned messages!")
                        println("Forcing a reload of pinned messages...")
                        circlesViewModel.loadAllPinnedMessages(true)
                    }
                    value.forEach { message ->
                        val content = message.content
                        // Log preview is capped at 50 characters. A 60-character text prints its
                        // first 50 followed by "...".
                        val text = if (content is MessageItemState.Content.TextMessageItemState) {
                            "${content.text.take(50)}${if (content.text.length > 50) "..." else ""}"
                        } else {
                            "[non-text content]"
                        }
                        println("CirclesChatScreen: pinned message - id=${message.id}, text=$text")
                    }
                    // The collected list is passed through unchanged; the block above only logs
                    // and may trigger a reload.
                    value
                },
                pinnedMessage = circlesViewModel.pinnedMessage.collectAsState().value,
                pinExpiryMap = circlesViewModel.pinExpiryMap.collectAsState().value,
                isCurrentUserPowerUser = circlesViewModel.isCurrentUserPowerUser,
                onBackClick = {
                    fragment.run {
                        backFunction(
                            navController = navController,
                            circleChatPageArgs = circleChatPageArgs,
                            data = data
                        )
                    }
                },
                onInfoClick = {
                    fragment.run {
                        infoClickAction(
                            navController = navController,
                            data = data,
                            page = page
                        )
                    }
                },
                onShowPinsClick = {
                    // Load pinned messages and show the full screen
                    onShowPinsAction(circlesViewModel, allHistoricalPinnedMessages, showAllPinsScreen)
                },
                onShowMediaClick = {
                    onShowMediaClickAction(data, context, circlesViewModel)
                },
                onLinksClick = { link ->
                    onLinkClickAction(context, link)
                },
                onResendMessage = { messageItem ->
                    fragment.run {
                        // Launched in the fragment's lifecycleScope rather than a composition
                        // scope, so the resend keeps running after this composable leaves
                        // composition.
                        lifecycleScope.launch {
                            circlesViewModel.resendMessage(messageItem)
                        }
                    }
                },
                onRetryUpload = { item ->
                    fragment.run {
                        // Retry upload for failed messages with attachments
                        lifecycleScope.launch {
                            // As with resend, the fragment's lifecycle bounds the retry, not this
                            // composition.
                            circlesViewModel.retryUpload(item)
                        }
                    }
                },
                onAudioMessageProgressChanged = { messageItem, progress ->
                    circlesViewModel.updateAudioMessageProgress(messageItem, progress)
                },
                onCancelUpload = { messageItem ->
                    circlesViewModel.cancelPendingUpload(messageItem.id)
                },
                onRemoveMessage = { messageItem ->
                    circlesViewModel.removeMessage(messageItem)
                },
                onPlayAudioMessage = circlesViewModel::playAudioMessage,
                onPauseAudioMessage = circlesViewModel::pauseAudioMessage,
                onStopAudioMessage = circlesViewModel::stopAudioMessage,
                onFileClicked = {
                    showAttachmentOptions.value = true
                },
                onRecordingAction = {
                    fragment.run {
                        startRecording(circlesViewModel)
                    }
                },
                onTagSelected = { tag ->
                    message.value = tag
                },
                onSendMessageAction = { text ->
                    fragment.run {
                        // The file refs and state holders are passed rather than their values, so
                        // the callee reads them at send time.
                        sendMessageAction(
                            text,
                            scrollToEnd,
                            circlesViewModel,
                            isFilePicker,
                            fileUri,
                            fileMimeType,
                            fileName,
                            message
                        )
                    }
                },
                onAudioRecordingAction = {
                    audioRecordingAction(circlesViewModel, message, pinnedMessageDisconnectedDialogShowed)
                },
                onCancelRecordingAction = {
                    cancelRecordingAction(circlesViewModel, message, pinnedMessageDisconnectedDialogShowed)
                },
                onStartAudioRecording = circlesViewModel::startAudioRecording,
                onStopAudioRecording = circlesViewModel::stopAudioRecording,
                onPlayRecordedAudio = circlesViewModel::playRecordedAudio,
                onPauseRecordedAudio = circlesViewModel::pauseRecordedAudio,
                onDeleteRecordedAudio = circlesViewModel::deleteRecordedAudio,
                onSeekRecordedAudio = circlesViewModel::seekRecordedAudio,
                onLoadNextMessages = circlesViewModel::loadNextMessages,
                onLoadNewMessages = circlesViewModel::loadNewMessages,
                onReactionAction = { messageItem, reaction ->
                    circlesViewModel.sendReaction(messageItem, reaction)
                },
                // Message menu actions
                onCopyMessageAction = { messageItem ->
                    copyMessageText(context, messageItem)
                },
                onReplyMessage = { messageItem ->
                    fragment.run {
                        replyMessageAction(
                            messageItem,
                            circlesViewModel,
                            context,
                            message,
                            pinnedMessageDisconnectedDialogShowed
                        )
                    }
                },
                onPinMessageAction = { messageToPin, ttl ->
                    circlesViewModel.pinMessageWithDuration(messageToPin, ttl)
                },
                onUnpinMessageAction = { messageToUnpin ->
                    circlesViewModel.unpinMessage(messageToUnpin)
                },
                onRemovePinAction = { messageItem ->
                    circlesViewModel.unpinMessage(messageItem, allHistoricalPinnedMessages)
                },
                onDownloadAttachment = { messageItem ->
                    downloadAttachment(context, messageItem)
                },
                onShareMessage = { messageItem ->
                    shareMessage(context, messageItem)
                },
                onFilePickerVisibilityChanged = remember {
                    { isVisible: Boolean -> isFilePicker.value = isVisible }
                },
                loadAllPinnedMessages = {
                    circlesViewModel.loadAllPinnedMessages()
                },
                onExternalIdForServiceIdLookup = circlesViewModel::getExternalIdForServiceId,
                subscriptionState = subscriptionState.value,
                scrollToEnd = scrollToEnd.value,
                isConnected = isConnected.value == true,
                isReconnecting = isReconnecting.value == true,
                updatePresenceStatus = {
                    circlesViewModel.updatePresenceStatusFromMessages()
                },
                onForwardMessage = { messageId, targetCircleId ->
                    fragment.run {
                        forwardMessageAction(messageId, targetCircleId)
                    }
                },
                onGoToMessage = { messageId, targetCircleId ->
                    fragment.run {
                        goToMessageAction(messageId, targetCircleId)
                    }
                },
                onUserTagAction = {
                    fragment.run {
                        userTagAction(circleChatViewModel, data)
                    }
                },
                onMembersClick = {
                    navigateToCircleMembers(navController, circleChatPageArgs)
                }
            )
        }
    }
}
