/*
 * Renders the chat screen of one circle as a navigation destination. It decodes the circle from
 * the back stack entry's route, gets a Koin view model keyed by that circle's id, and feeds the
 * view model's flows into either the full pinned-messages screen or the chat screen. Screen state
 * lives in two places: holders passed to the constructor, which outlive one composition, and
 * holders remembered inside invoke, which reset when the destination leaves composition. Side work
 * runs in lifecycle and launched effects: resume handling, loading messages and pins, reply
 * uploads, tagging lookups and toasts. User actions go to small action objects that receive the
 * view models, the fragment and the state holders they touch.
 */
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
import com.lanlenor.valuetainment.feature.circles.chat.TaggingUiState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.jvm.internal.Ref

/**
 * Takes the host fragment and state holders built outside this class, so the fragment's file
 * picker and compressor callbacks and this composable share the same state. fileUri and
 * fileMimeType are plain Ref boxes, not snapshot state, so writing them never triggers a
 * recomposition.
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
    /**
     * Called once per composition of the circle chat destination. The circle id read from
     * backStackEntry decides which view model instance and which keyed effects are used.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Keyed on Unit, so the permission check runs once each time this destination enters
        // composition, not on recomposition.
        LaunchedEffect(Unit) {
            fragment.checkPushNotificationPermission()
        }
        // The route carries the circle as one JSON string, which is both decoded here and
        // re-encoded below for the info page.
        val circleChatPageArgs = backStackEntry.toRoute<CirclesNavScreens.CircleChatPage>().circleChatPageArgs

        // Supplies circleId, circleTitle and imgUrl, which key the view model and effects and fill
        // the chat header.
        val data = fragment.decodeCircleDetailsArguments(circleChatPageArgs)
        // One view model per circle: the circle id is the Koin parameter the definition reads and
        // also the key, so opening another circle builds a fresh one.
        val circlesViewModel = koinViewModel<CirclesViewModel>(
            key = data.circleId,
            parameters = remember(data.circleId) { { parametersOf(data.circleId) } }
        )

        // Evaluated on every recomposition, so the owner and power-user flags in the info page
        // arguments follow the view model's current answer.
        val decodedArgs = fragment.encodeCircleDataArgs(
            jsonString = circleChatPageArgs,
            isOwner = circlesViewModel.isCurrentOwner(),
            isPowerUser = circlesViewModel.isCurrentUserPowerUser()
        )

        // Observe lifecycle events to manage WebSocket connection
        val lifecycleOwner = LocalLifecycleOwner.current

        // Use DisposableEffect to observe lifecycle events
        DisposableEffect(lifecycleOwner) {
            // A lifecycle that is already resumed replays ON_RESUME to a newly added observer, so
            // the resume handling (token check, reconnect, pin reload) also runs on first
            // composition.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    circlesViewModel.onScreenResume()
                }
            }
            // Keyed on the lifecycle owner, so a different owner first disposes the old observer
            // and then registers a new one.
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose stops resume events from reaching this circle's
            // view model once the screen is gone.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // Observe connection state from ViewModel
        val isConnected = circlesViewModel.isConnected.collectAsStateWithLifecycle()
        // Together with isConnected it drives the connection state shown by the chat screen and
        // the manual reconnect action. Collection pauses while the lifecycle is below STARTED.
        val isReconnecting = circlesViewModel.isReconnecting.collectAsStateWithLifecycle()

        // Subscription state from ViewModel
        val subscriptionState = circlesViewModel.subscriptionState.collectAsStateWithLifecycle()

        // Background check for subscription status
        val circleChatViewModel = koinViewModel<CircleChatViewModel>()

        // Observe subscription status from CircleChatViewModel
        val subscriptionExpiration = circleChatViewModel.getIsExpired.collectAsStateWithLifecycle(initialValue = null).value
        // Only the Data variant carries cancellation and billing dates. Cancelled or past due
        // subscriptions hand their cancellation details to the ViewModel, which derives the
        // banner state from the first one it gets.
        if (subscriptionExpiration is SubscriptionExpirationDate.Data &&
            (subscriptionExpiration.isCancelled || subscriptionExpiration.pastDueDate != null)
        ) {
            // This assignment runs during composition, so it repeats on each recomposition that
            // sees matching data. When the condition is false, the value already stored is left as
            // it is.
            circlesViewModel.subscriptionCancellationInfo = SubscriptionCancellationInfo(
                subscriptionExpiration.isCancelled,
                subscriptionExpiration.pastDueDate,
                subscriptionExpiration.billingDate
            )
        }

        // Keyed on the circle id, so messages, the socket and the pins load again when the id
        // changes.
        val initialized = remember { mutableStateOf(true) }
        // This effect and the pins effect below are separate coroutines in the same composition
        // scope. Nothing here orders one before the other.
        LaunchedEffect(data.circleId) {
            // The flag is remembered without a key, so a change of circle id restarts this effect
            // but keeps whatever value the flag already holds.
            loadOnInitialization(circlesViewModel, initialized)
        }
        // The circle itself (its owner and power users), then its pins once more.
        LaunchedEffect(data.circleId) {
            // Receives the effect's coroutine scope, so its work is cancelled when the circle id
            // changes or the screen leaves composition.
            ExplicitPinnedMessagesLoad(circlesViewModel, data).invoke(this)
        }
        // The share view model keeps the open circle for replies and uploads.
        fragment.viewModel.circleId = data.circleId
        // Collected with false as the starting value, so the attachment spinner stays off until
        // the share view model emits.
        val attachmentLoading = fragment.viewModel.attachmentLoading.collectAsStateWithLifecycle(false)
        // Feeds both taggingList and TaggingEffect's output. Only a Result state produces
        // suggestions.
        val tagging = circleChatViewModel.tagging.collectAsStateWithLifecycle()
        // The tagging State object is stable across recompositions, so an unkeyed remember is
        // enough. The derived list is recomputed only when tagging.value changes.
        val taggingList = remember {
            derivedStateOf {
                // Only a tagging result fills the list; loading and errors show no suggestions.
                (tagging.value as? TaggingUiState.Result)?.data.orEmpty()
            }
        }
        // Composer text shared by the tagging effect, mention insertion, editing and sending. It
        // is cleared only by the actions that receive it.
        val message = remember { mutableStateOf("") }
        // Written by TaggingEffect and read by the chat screen to show or hide the mention
        // suggestions.
        val showTaggingScreen = remember { mutableStateOf(false) }
        // Set by SelectMessageForEditAction and reset by the save and cancel actions. It switches
        // the composer into edit mode.
        val currentlyEditingMessage = remember { mutableStateOf(false) }
        // Opened by onAdd. Closing it removes the bottom sheet from composition.
        val showAttachmentOptions = remember { mutableStateOf(false) }
        // Null until recording data exists. Its fields are themselves states, so each is read with
        // .value. A missing value gives null arguments, and false for recordedIsPlaying through
        // the == true check.
        val recordingData = circlesViewModel.recordingDataState.collectAsStateWithLifecycle()

        // Navigate to CircleInfoPage using string
        val page = CirclesNavScreens.CircleInfoPage(decodedArgs)

        // Collected with collectAsState, so it keeps collecting while composed whatever the
        // lifecycle state. Its value is used only as a key that resets scrollToEnd.
        val newMessage = circlesViewModel.circleMessages.collectAsState()
        // Read directly rather than collected. It serves both as the chat list and as the second
        // key of scrollToEnd.
        val uiMessages = circlesViewModel.uiMessages
        // Loading flags are passed straight through to the chat screen's list indicators.
        val isLoadingNewMessages = circlesViewModel.isLoadingNewMessages.collectAsStateWithLifecycle()
        val isLoadingNextMessages = circlesViewModel.isLoadingNextMessages.collectAsStateWithLifecycle()
        // Joined into the header subtitle further down.
        val hostAndOwnerNames = circlesViewModel.hostAndOwnerNames.collectAsStateWithLifecycle()
        // Resets to false whenever a new message arrives or uiMessages compares unequal to its
        // previous value. The send action receives the holder itself, not its value.
        val scrollToEnd = remember(key1 = newMessage.value, key2 = uiMessages) { mutableStateOf(false) }

        // --- State for confirm button ---
        // Also runs on first composition, not only when the flag toggles.
        LaunchedEffect(key1 = onConfirmAndSend.value) {
            // A new toggle of the flag cancels the still-running previous ReplyUploadAction before
            // a new one starts with the same holder.
            ReplyUploadAction(onConfirmAndSend, circlesViewModel, fragment).invoke(this)
        }

        LaunchedEffect(key1 = message.value) {
            // Each change of the text cancels the previous run and starts a new one, so only the
            // run for the latest text can finish.
            TaggingEffect(showTaggingScreen, circleChatViewModel, message).run()
        }

        // The sheet and its state exist only while the flag is true. Each opening therefore starts
        // from a fresh sheet state.
        if (showAttachmentOptions.value) {
            // skipPartiallyExpanded = false lets the sheet stop at its half-open position as well
            // as fully open.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
            // Given showAttachmentOptions and both launchers, so a chosen option can start the
            // picker or the recorder and close the sheet.
            val sheetContent = UploadFormSheetContent(fragment, getFromFilePicker, showAttachmentOptions, getFromVideoRecorder)
            // Swiping down or tapping outside sets the flag to false, which drops this whole
            // branch on the next composition.
            ModalBottomSheet(
                onDismissRequest = { showAttachmentOptions.value = false },
                sheetState = sheetState,
                content = { sheetContent(this) }
            )
        }

        // Observe toast messages
        val toastMessage = circlesViewModel.toastMessage.collectAsStateWithLifecycle()
        // Rejoined only when the list changes. For example, ["host", "owner"] becomes "host,
        // owner", and an empty list gives an empty subtitle.
        val usernames = remember(hostAndOwnerNames.value) {
            hostAndOwnerNames.value.joinToString(", ")
        }
        // Display toast messages when received
        LaunchedEffect(key1 = toastMessage.value) {
            // StateFlow drops equal values, and the effect is keyed on the value, so the same text
            // twice in a row does not show a second toast.
            ToastMessageEffect(toastMessage, context, circlesViewModel).run()
        }

        // Show All Pins Screen
        if (showAllPinsScreen.value) {
            // Replaces the chat screen entirely while open. Its list comes from the constructor
            // holder filled by onAllPinsClicked, and its unpin and dismiss actions receive that
            // same holder.
            AllPinsScreen(
                pinnedMessages = allHistoricalPinnedMessages.value,
                pinExpiryMap = circlesViewModel.pinExpiryMap.collectAsState().value,
                isPowerUser = circlesViewModel.isCurrentUserPowerUser(),
                onBackClicked = { showAllPinsScreen.value = false },
                onUnpinMessage = UnpinMessageAction(circlesViewModel, allHistoricalPinnedMessages),
                onDismissMessage = DismissPinnedMessageAction(circlesViewModel, allHistoricalPinnedMessages),
            )
        } else {
            // The collectAsState calls in this argument list run only in this branch, so the pin
            // flows are collected only while the chat screen is shown. Avatar and title share one
            // navigation action, and mention selection and input updates share one listener over
            // message. A profile tap passes true when expertId is non-empty, and false otherwise.
            // Every action object is rebuilt on each recomposition.
            CirclesChatScreen(
                modifier = Modifier.fillMaxSize(),
                progressIndicator = compressorProgress.floatValue,
                updateInputMessage = MentionSlugSelectedListener(message),
                onMentionClicked = MentionSlugSelectedListener(message),
                isExpert = fragment.isUserExpert(),
                fileName = fileName.value,
                fileSize = fragment.formatFileSize(fileSize.longValue),
                isFilesPicker = isFilePicker.value,
                attachmentLoading = attachmentLoading.value,
                stopLoading = { fragment.viewModel.stopLoading() },
                showTaggingScreen = showTaggingScreen.value,
                list = taggingList.value,
                title = data.circleTitle,
                subtitle = usernames,
                avatarUrl = data.imgUrl,
                messages = uiMessages,
                uploads = circlesViewModel.uploadsList,
                inputMessage = message.value,
                isMessageEditing = currentlyEditingMessage.value,
                recordingAudioDurationSec = recordingData.value?.recordingAudioDurationSec?.value,
                recordedAudioWaveFormData = recordingData.value?.recordedAudioWaveFormData?.value,
                recordedPlayProgress = recordingData.value?.recordedPlayProgress?.value,
                recordedIsPlaying = recordingData.value?.recordedIsPlaying?.value == true,
                isLoadingNewMessages = isLoadingNewMessages.value,
                isLoadingNextMessages = isLoadingNextMessages.value,
                pinnedMessages = circlesViewModel.pinnedMessages.collectAsState().value,
                pinnedMessage = circlesViewModel.pinnedMessage.collectAsState().value,
                pinExpiryMap = circlesViewModel.pinExpiryMap.collectAsState().value,
                isPowerUser = circlesViewModel.isCurrentUserPowerUser(),
                onBackClicked = { navController.popBackStack() },
                onAvatarClicked = SetPaidCircleAndNavigateToInfo(fragment, data, navController, page),
                onTitleClicked = SetPaidCircleAndNavigateToInfo(fragment, data, navController, page),
                onAllPinsClicked = {
                    // Load pinned messages and show the full screen
                    circlesViewModel.getAllHistoricalPinnedMessages { pins ->
                        allHistoricalPinnedMessages.value = pins
                        // The list is stored before the flag is set, so the pins screen reads the
                        // freshly loaded pins when it composes.
                        showAllPinsScreen.value = true
                    }
                },
                onRefreshPinsClicked = { circlesViewModel.loadAllPinnedMessages(true) },
                onLinkClick = OpenLink(context),
                onMessageClick = HandleMessageClick(circlesViewModel, fragment),
                onMessageMediaAction = { circlesViewModel.mediaActionClick(it) },
                onReplayMediaAction = { circlesViewModel.replyMediaActionClick(it) },
                onMessageRewind = RewindAudioOnSeek(circlesViewModel),
                onMessageRewindStart = HoldAudioProgress(circlesViewModel),
                onMessageRewindEnd = ReleaseAudioProgress(circlesViewModel),
                onUploadCancel = { circlesViewModel.cancelUpload(it) },
                onUploadRetry = { circlesViewModel.retryUpload(it) },
                onUploadRemove = { circlesViewModel.removeUpload(it) },
                onAdd = { showAttachmentOptions.value = true },
                onRecord = StartVoiceRecordingIfPermitted(fragment, circlesViewModel),
                onInputMessageChange = UpdateMessageText(message),
                onSend = SendComposerInputAction(
                    scrollToEnd, circlesViewModel, isFilePicker, fileUri, fragment, fileMimeType, fileName, message
                ),
                onMessageEditSave = EditMessageAction(circlesViewModel, message, currentlyEditingMessage),
                onMessageEditCancel = CancelMessageEditingAction(circlesViewModel, message, currentlyEditingMessage),
                onRecordComplete = StopVoiceRecorderReference(circlesViewModel),
                onRecordCancel = CancelVoiceRecorderReference(circlesViewModel),
                onAudioCancel = CancelRecordedAudioReference(circlesViewModel),
                onAudioPlay = PlayPauseRecordedAudioReference(circlesViewModel),
                onAudioPause = PauseRecordedAudioReference(circlesViewModel),
                onAudioRewind = RewindPlaybackReference(circlesViewModel),
                onAudioRewindStart = HoldAudioProgressReference(circlesViewModel),
                onAudioRewindEnd = ReleaseAudioProgressReference(circlesViewModel),
                onReactMessage = ReactToMessageAction(circlesViewModel),
                onCopyMessage = CopyMessageAction(context),
                onEditMessage = SelectMessageForEditAction(fragment, circlesViewModel, context, message, currentlyEditingMessage),
                onPinMessage = PinMessageAction(circlesViewModel),
                onUnpinMessage = UnpinMessageAction(circlesViewModel, allHistoricalPinnedMessages),
                onDismissPinnedMessage = DismissPinnedMessageAction(circlesViewModel, allHistoricalPinnedMessages),
                onDownload = OpenFileMessageAction(context),
                onReplyDownload = OpenReplyFileAction(context),
                removeAttachment = FilePickerToggleCallback(isFilePicker),
                onToggleHostMessagesFilter = ToggleHostMessagesFilterAction(circlesViewModel),
                onItemRender = ItemRenderedReference(circlesViewModel),
                subscriptionState = subscriptionState.value,
                scrollToBottom = scrollToEnd.value,
                isConnected = isConnected.value,
                isReconnecting = isReconnecting.value,
                onReconnectClicked = ManualReconnectAction(circlesViewModel),
                getReplyId = { replyMessage, replyId -> fragment.viewModel.getReplyMessage(replyMessage, replyId) },
                resetScrollState = { scrollToEnd.value = false },
                onProfileClicked = { expertId, individualId ->
                    ProfileNavigation(fragment).invoke(expertId.isNotEmpty(), expertId, individualId)
                },
                getSubsExpirationDate = SubscriptionExpiryAction(circleChatViewModel, fragment, data),
                navigateToManageSubscription = createNavigateToManageSubscriptionAction(navController, decodedArgs),
            )
        }
    }
}
