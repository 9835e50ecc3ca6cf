/*
 * Holds the state and actions behind a single circle's group chat screen. Chat history is
 * requested page by page, mapped into MessageItemState items and kept in _uiMessages with the
 * newest message at index 0, while socket traffic is passed to collector classes that receive this
 * view model. Audio playback, voice recording, downloads and media uploads share one set of
 * fields: playingLocalAudio, playingAudioMessage, localAudios and isCurrentlyPlaying. Audio is
 * keyed by message id, or by "circle_recording" for the user's own recording. Pinned messages live
 * in several flows that change optimistically, then go over the socket when it is connected and
 * through use cases otherwise, with rollback when those use cases fail. The init block starts the
 * observers, resolves the user id from the access token and starts endless edit-window and
 * pin-expiry loops, all bound to viewModelScope.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.circles.model.GroupPowerUsers
import com.lanlenor.valuetainment.data.circles.model.PinDuration
import com.lanlenor.valuetainment.data.circles.model.User
import com.lanlenor.valuetainment.data.circles.model.WebSocketMessage
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.ChatHistoryUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMembersUseCase
import com.lanlenor.valuetainment.domain.circles.CirclesGetUserInfoUseCase
import com.lanlenor.valuetainment.domain.circles.GetCircleByIdUseCase
import com.lanlenor.valuetainment.domain.circles.ReactToMessageUseCase
import com.lanlenor.valuetainment.domain.circles.ReplyChatHistoryUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.DismissPinnedMessageUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.GetAllPinnedMessagesUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.PinMessageUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.UnpinMessageUseCase
import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.RecordingDataState
import com.lanlenor.valuetainment.feature.circles.chat.states.SubscriptionState
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioPlaybackManager
import com.lanlenor.valuetainment.voice.record.AndroidAudioRecorder
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import androidx.compose.runtime.mutableStateListOf
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.circles.model.CircleSubscriptionData
import kotlinx.coroutines.delay
import android.util.Base64
import com.lanlenor.valuetainment.data.circles.model.CircleEditMessage
import com.lanlenor.valuetainment.data.circles.model.CircleMessageReaction
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageRequest
import com.lanlenor.valuetainment.data.circles.model.WSSendActionEvents
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import kotlinx.coroutines.isActive
import com.lanlenor.valuetainment.data.circles.remote.UserIdsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.snapshotFlow
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.data.circles.model.ChatHistoryAttachment
import com.lanlenor.valuetainment.data.circles.model.ChatHistoryMessage
import com.lanlenor.valuetainment.data.circles.model.CirclesGetUserInfoResponse
import com.lanlenor.valuetainment.feature.circles.chat.states.audioContent
import com.lanlenor.valuetainment.feature.circles.chat.states.audioUploadContent
import com.lanlenor.valuetainment.feature.circles.chat.states.replyAudioContent
import com.lanlenor.valuetainment.feature.circles.chat.states.replyAudioUploadContent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import com.lanlenor.valuetainment.voice.service.DownloadEvent
import android.net.Uri
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.feature.circles.chat.states.uploadId
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lanlenor.valuetainment.data.circles.model.Sender
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import java.io.File
import com.lanlenor.valuetainment.data.circles.model.CirclePinMessage
import com.lanlenor.valuetainment.data.circles.model.CircleReadMessage
import com.lanlenor.valuetainment.data.circles.model.pinning.PinMessageRequest
import com.lanlenor.valuetainment.data.circles.model.CircleDismissPin
import com.lanlenor.valuetainment.data.circles.model.CircleUnpinMessage

/**
 * circleId is fixed for the life of the view model and scopes the socket filter, the history
 * requests, the uploads and every pin call. The internal visibility lets the helper classes built
 * with this view model inside the module read and change these fields, for example
 * WebSocketMessageCollector, AudioDownloadListener, the upload actions and LoadAllPinnedMessages.
 */
class CirclesViewModel(
    internal val repository: CirclesRepository,
    internal val webSocketManager: WebSocketManager,
    internal val websocketMessageDataStore: WebSocketMessageDataStore,
    internal val circleId: String,
    internal val getCircleMembersUseCase: CircleMembersUseCase,
    internal val chatHistoryUseCase: ChatHistoryUseCase,
    internal val replyChatHistoryUseCase: ReplyChatHistoryUseCase,
    internal val circlesGetUserInfoUseCase: CirclesGetUserInfoUseCase,
    internal val mediaDownloadService: MediaDownloadService,
    internal val storageManager: LocalStorageManager,
    internal val playbackManager: AudioPlaybackManager,
    internal val circleMemberInfoUseCase: CircleMemberInfoUseCase,
    internal val mediaUploadController: MediaUploadController,
    internal val recorder: AndroidAudioRecorder,
    internal val getCircleByIdUseCase: GetCircleByIdUseCase,
    internal val minnectPreferences: MinnectPreferences,
    internal val reactToMessageUseCase: ReactToMessageUseCase,
    internal val pinMessageUseCase: PinMessageUseCase,
    internal val unpinMessageUseCase: UnpinMessageUseCase,
    internal val dismissPinnedMessageUseCase: DismissPinnedMessageUseCase,
    internal val getAllPinnedMessagesUseCase: GetAllPinnedMessagesUseCase,
) : ViewModel() {

    /**
     * Current user ID, resolved from the access token claims.
     */
    internal var _currentUserId: String? = null
    /**
     * This stays null until the init coroutine has decoded the token. Until then, every equality
     * check against it, such as the sender and power-user checks, compares with null.
     */
    internal val currentUserId: String? get() = _currentUserId

    /**
     * It starts as Loading. getCircleById replaces it with a Success that holds a list of at most
     * one circle, or with an Error. syncCircleStatusForId later rewrites the Success list in
     * place.
     */
    internal val _circle = MutableStateFlow<GetCircleInfo>(GetCircleInfo.Loading)
    val circle: StateFlow<GetCircleInfo> = _circle

    // Raw message data
    internal val _messages = MutableStateFlow<List<WebSocketMessage>>(emptyList())
    val messages: StateFlow<List<WebSocketMessage>> = _messages

    // Expose _uiMessages directly as SnapshotStateList
    // This allows Compose to observe direct mutations and trigger recompositions automatically
    internal val _uiMessages = androidx.compose.runtime.mutableStateListOf<MessageItemState>()
    /**
     * Index 0 holds the newest message. getNewMessages inserts at the front, getNextMessages
     * appends older pages at the end, and readMessages treats the first item as the most recent
     * one.
     */
    val uiMessages: SnapshotStateList<MessageItemState> = _uiMessages

    /**
     * This holds the id of the message being edited, and null means no edit is in progress.
     * selectedMessageForEditing sets it. editMessage, cancelMessageEditing and the edit-window
     * tracker clear it.
     */
    internal val _selectedMessageId = MutableStateFlow<String?>(null)


    /**
     * It holds the most recent history load from either loader, so that toggleHostMessagesFilter
     * can cancel whichever one is running before it reloads.
     */
    internal var getMessagesJob: Job? = null
    /**
     * The two loading flags work as one lock: each loader returns at once while either flag is
     * true, so only one page request runs at a time. While this flag is true, circleMessages also
     * drops incoming socket messages and counts them.
     */
    internal val _isLoadingNextMessages = MutableStateFlow(false)
    val isLoadingNextMessages: StateFlow<Boolean> = _isLoadingNextMessages

    /**
     * getNewMessages sets this flag before it launches and clears it in its finally block. A
     * cancelled job leaves the flag alone, so toggleHostMessagesFilter resets it by hand.
     */
    internal val _isLoadingNewMessages = MutableStateFlow(false)
    val isLoadingNewMessages: StateFlow<Boolean> = _isLoadingNewMessages

    /**
     * This becomes true once a loaded message older than the subscription's past-due date is seen.
     * After that, calculateNumberOfMissedMessages is no longer called for later pages.
     */
    internal var isMessagesFilterCompleted = false
    /**
     * Only older-page loads update this, from the response's hasNextPage, and a false value stops
     * getNextMessages. toggleHostMessagesFilter sets it back to true.
     */
    internal var hasNextMessages = true

    /**
     * It counts messages the user missed after an expired subscription. Messages sent after the
     * past-due date add to it, and so do socket messages dropped while an older page loads.
     * onCleared resets it to zero.
     */
    internal var numberOfMissedMessages = 0

    internal val _isConnected = MutableStateFlow(false)
    val isConnected: StateFlow<Boolean> = _isConnected

    /**
     * It is set to true after a non-empty newest-page load. The shown code never sets it back to
     * false.
     */
    internal val _scrollToBottom = MutableStateFlow<Boolean>(false)

    /**
     * It maps service ids to the external ids used as userMap keys. getCircleMembers fills it, and
     * updatesHostAndOwners reads it.
     */
    val serviceIdToExternalIdMap: StateFlow<Map<String, String>> =
        circlesGetUserInfoUseCase.serviceIdToExternalIdMap
    /**
     * The keys are external chat-service ids, which match the first entry of a sender's
     * externalIds. The map grows from the use case's updates and from getMessages lookups, and
     * entries are never removed here.
     */
    internal val userMap = mutableStateMapOf<String, User>()


    /**
     * When true, getMessages asks only for messages from the "OWNER,HOST" roles.
     * toggleHostMessagesFilter flips it and reloads the list from scratch.
     */
    internal val _isHostMessages: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * onScreenResume compares the current time against this value and skips any call that comes
     * within 1000 ms of the last accepted one.
     */
    internal var lastResumeTime: Long = 0L
    internal val _hostAndOwnerNames = MutableStateFlow<List<String>>(emptyList())
    val hostAndOwnerNames: StateFlow<List<String>> = _hostAndOwnerNames
    /**
     * It starts at -1, and fetchMoreIfAllMessagesMissed acts only when this value is positive.
     * Each page load sets it to the missed count plus the page size, or to 0 for an empty page.
     */
    internal var processingMessageCount = NO_MESSAGES_TO_PROCESS

    /**
     * The pipeline receives the raw socket text. It first keeps only strings that contain circleId
     * anywhere in them. It then drops messages that arrive while an older page is loading and
     * counts them as missed, parses the rest with Gson and keeps the latest one. Because it starts
     * eagerly, the counting side effect runs from construction onward, even before anything
     * collects it.
     */
    internal val circleMessages: StateFlow<WebSocketMessage.NewMessageReceived?> = websocketMessageDataStore.getMessage()
        .filter { it?.contains(circleId) == true }
        .filter { message ->
            if (_isLoadingNextMessages.value) {
                // Counting here means a message dropped during an older-page load still affects
                // fetchMoreIfAllMessagesMissed. For example, 20 counted page messages plus 1
                // dropped message make 21, which no longer equals a processing count of 20.
                numberOfMissedMessages += 1
                return@filter false
            } else {
                return@filter true
            }
        }
        .map {
            Gson().fromJson(it, WebSocketMessage.NewMessageReceived::class.java)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * This mirrors mediaUploadController.currentUploadingId. observeMediaUploadsController writes
     * it on every emission.
     */
    internal val _currentUploadId = MutableStateFlow<Long?>(null)

    /**
     * startVoiceRecorder acts only in READY_TO_RECORD and moves to RECORDING_STARTED.
     * stopVoiceRecorder then sets RECORDING_SUCCESS, while cancelling or sending sets
     * READY_TO_RECORD again.
     */
    internal val _recordingState =
        MutableStateFlow<RecordingState>(RecordingState.READY_TO_RECORD)
    val recordingState: StateFlow<RecordingState> = _recordingState

    /**
     * It is non-null only from startVoiceRecorder until the recording is cancelled or sent. The
     * timer and the playback code write into its mutable states and skip the write when it is
     * null.
     */
    internal val _recordingDataState =
        MutableStateFlow<RecordingDataState?>(null)
    val recordingDataState: StateFlow<RecordingDataState?> = _recordingDataState


    /**
     * This is the message whose audio states receive progress and pause updates from playback. The
     * click handlers set it, and PlayingEnded clears it.
     */
    internal var playingAudioMessage: MessageItemState? = null
    /**
     * This is the same map instance as mediaDownloadService.downloadQueue, not a copy, so a write
     * here, as in sendVoiceRecording, changes the service's queue.
     */
    internal val downloadMap: SnapshotStateMap<String, DownloadEvents> = mediaDownloadService.downloadQueue
    /**
     * The keys are audio ids: message ids for downloaded messages and reply parents, and
     * "circle_recording" for the user's own recording. loadLocalAudios fills it from storage at
     * startup.
     */
    internal var localAudios = mutableStateMapOf<String, LocalAudio>()

    /**
     * Compose-observed playback flag. getMessageContent reads it to set a new audio item's initial
     * paused state, and the playing-state updaters write it.
     */
    internal var isCurrentlyPlaying by mutableStateOf(false)
    /**
     * This holds the fraction from 0 to 1 of the current audio that has played. The progress
     * updaters copy it into the playing message's states.
     */
    internal var playingAudioProgress by mutableFloatStateOf(0f)
    /**
     * Any change to a non-null value reaches the loadAudioIntoPlay collector, which loads and
     * plays it. The click handlers therefore start playback twice over: once directly, and once
     * through that collector.
     */
    internal var playingLocalAudio by mutableStateOf<LocalAudio?>(null)
    /**
     * It holds the metadata of the finished voice recording. stopVoiceRecorder sets it, and
     * sending or cancelling clears it. The progress updaters compare ids with it to decide whether
     * the recording preview gets progress.
     */
    internal var recordedLocalAudio by mutableStateOf<LocalAudio?>(null)


    /**
     * While the user holds the progress bar, this stays true, so that pause events caused by
     * holdAudioProgress do not flip the message UI to paused.
     */
    internal var isPlayOnHold = false
    /**
     * downloadAudio sets it to the message whose audio is being downloaded. The download listener
     * uses it to know which message the user tapped.
     */
    internal val _remotePlayMessage =
        MutableStateFlow<MessageItemState?>(null)
    val remotePlayMessage = _remotePlayMessage.asStateFlow()


    internal var startTime = 0L

    /**
     * When true, downloads and playback events go to the reply's audio content and replyId instead
     * of the message's own audio content and id.
     */
    internal var isReplyClicked = false
    /**
     * The coroutine that ticks the recording timer once a second. startTimer refuses to start a
     * second one while this job is active.
     */
    internal var timerJob: Job? = null
    internal var readTrackingJob: Job? = null
    /**
     * It holds whole seconds recorded so far, and stopVoiceRecorder compares it against 2.
     */
    internal var timerValue by mutableLongStateOf(0L)

    /**
     * It is the running second counter behind timerValue. stopTimer sets it back to 0.
     */
    internal var _startTime = 0L
    /**
     * getCircleById sets this. While it is null, every role check in this class returns false, so
     * pinning and unpinning are refused and no message shows role colours.
     */
    internal var powerUsers: GroupPowerUsers? = null

    /**
     * This holds the pending or failed media uploads for this circle, shown apart from the chat
     * history. updateUploadsList rebuilds it from the upload controller.
     */
    internal val _uploadsList = androidx.compose.runtime.mutableStateListOf<MessageItemState>()
    val uploadsList: SnapshotStateList<MessageItemState> = _uploadsList

    /**
     * The UI reads this for one-off messages, and clearToastMessage resets it to null after
     * display.
     */
    internal val _toastMessage = MutableStateFlow<String?>(null)
    val toastMessage: StateFlow<String?> = _toastMessage


    // Reconnection state tracking, in memory only
    internal var lastActiveTimestamp: Long = System.currentTimeMillis()

    /**
     * The socket manager owns this flag, and it is exposed here unchanged.
     */
    val isReconnecting: StateFlow<Boolean> = webSocketManager.isReconnecting

    // Pinned messages state
    internal val _pinnedMessages = MutableStateFlow<List<MessageItemState>>(emptyList())
    /**
     * Pins are listed newest first. pinMessage inserts at index 0 and skips ids that are already
     * present.
     */
    val pinnedMessages: StateFlow<List<MessageItemState>> = _pinnedMessages
    
    // Currently pinned message
    internal val _pinnedMessage = MutableStateFlow<MessageItemState?>(null)
    /**
     * This single slot is the banner message. Dismissing clears only this slot, while unpinning
     * clears it and removes the message from the list.
     */
    val pinnedMessage: StateFlow<MessageItemState?> = _pinnedMessage
    
    // Pin expiry map (messageId -> expiresAt timestamp)
    internal val _pinExpiryMap = MutableStateFlow<Map<String, Long>>(emptyMap())
    /**
     * Only timed pins have an entry in this map, and permanent pins are removed from it.
     * startPinExpirationChecker polls it.
     */
    val pinExpiryMap: StateFlow<Map<String, Long>> = _pinExpiryMap
    
    // Pin duration
    internal val _pinDuration = MutableStateFlow<PinDuration?>(null)
    
    // Pin expiration time
    internal val _pinExpiresAt = MutableStateFlow<Long?>(null)

    /**
     * It starts Idle, and onCleared resets it to Idle. The subscriptionCancellationInfo setter and
     * calculateNumberOfMissedMessages move it to the cancelled states.
     */
    internal val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Idle)
    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState

    // Only the first non-null value is applied; it derives the initial subscription state
    var subscriptionCancellationInfo: SubscriptionCancellationInfo? = null
        set(value) {
            // A second non-null assignment is ignored even when its contents differ, and assigning
            // null never clears the stored value.
            if (field == null && value != null) {
                field = value
                val pastDueDate = value.pastDueDate
                // A past-due date takes precedence over isCancelled. When that date is still in
                // the future, the state stays unchanged, and the CanceledPending branch is not
                // tried.
                if (pastDueDate != null) {
                    // Once the past-due date is no longer in the future, the subscription counts
                    // as expired. The UI then shows the formatted date, and the loaders start
                    // counting missed messages.
                    if (!Utils.isDateAfterNow(pastDueDate)) {
                        val formattedDate = Utils.formatYearStringWithOrdinalSuffix(pastDueDate)
                        _subscriptionState.value = SubscriptionState.CanceledExpired(formattedDate)
                    }
                } else if (value.isCancelled) {
                    // A missing billing date gives an empty formatted date instead of leaving the
                    // state unchanged.
                    val billingDate = value.billingDate
                    val formattedDate = if (billingDate == null) "" else Utils.formatIsoStringWithOrdinalSuffix(billingDate)
                    _subscriptionState.value = SubscriptionState.CanceledPending(formattedDate)
                }
            }
        }


    /**
     * The three coroutines launched below run concurrently with the synchronous calls and with
     * each other. Because of this, currentUserId can still be null when the first socket messages
     * or history pages arrive.
     */
    init {
        Timber.Forest.tag("PinnedMessages").d("CirclesViewModel initialization with circleId=$circleId")

        // Subscribe to circle messages
        observeWebSocketMessages()

        // Observe user updates from WebSocket
        observeUserUpdates()

        // A connection event makes this collector fetch the newest page, so the first history load
        // can come from the socket connecting.
        observeWebSocketConnection()


        // This fills the service-id to external-id map that updatesHostAndOwners needs in order to
        // resolve host and owner profiles.
        getCircleMembers()


        // Get current user ID
        viewModelScope.launch {
            // The token's userId claim becomes the current user id. A malformed token gives null,
            // and a token that lacks the claim gives an empty string.
            val token = minnectPreferences.accessToken
            _currentUserId = getClaimsFromJwt(token, JWT_USER_ID_CLAIM)
            Timber.Forest.tag("PinnedMessages").d("Current user ID resolved: $_currentUserId")
        }

        // Each helper here launches its own coroutine or uses launchIn and returns at once, so the
        // order only decides which collector starts first.
        viewModelScope.launch {
            loadAudioIntoPlay()
            loadLocalAudios()
            audioDownloadListener()
            observeMediaUploadsController()
            playbackManager.initializeController()

            // Start observing uploads
            updateUploadsList()

            // Start tracking edit windows
            startEditWindowTracker()
        }
        
        // Load pinned messages
        viewModelScope.launch {
            Timber.Forest.tag("PinnedMessages").d("About to load pinned messages from init block")
            // loadAllPinnedMessages launches and returns at once, so the expiry checker starts
            // without waiting for the pins to load.
            loadAllPinnedMessages(active = true)
            // Start tracking pin expiration
            Timber.Forest.tag("PinnedMessages").d("Started pin expiration checker")
            startPinExpirationChecker()
        }
    }

    /**
     * The circleId parameter shadows the view model's circleId. Only the first returned circle's
     * plans are used, and if none exist, the callback receives an empty list. On failure, the
     * callback is skipped and the error text goes to the toast.
     */
    fun getRubySubscriptionDetails(circleId: String, navigateToCircleDetails: (List<CircleSubscriptionData>) -> Unit) {
        viewModelScope.launch {
            when (val result = repository.getRubyCircles(listOf(circleId))) {
                is OperationResult.Success -> {
                    val subscriptionPlansData = mutableListOf<CircleSubscriptionData>()
                    // Each plan is copied field by field into CircleSubscriptionData, in its
                    // returned order.
                    result.data?.data?.rubyCircles?.firstOrNull()?.subscriptionPlans?.forEach {
                        val subPlans = CircleSubscriptionData(
                            it.id,
                            it.stripeProductPriceId,
                            it.interval,
                            it.price,
                            it.currency
                        )
                        subscriptionPlansData.add(subPlans)
                    }
                    navigateToCircleDetails(subscriptionPlansData)
                }
                is OperationResult.Error -> {
                    _toastMessage.value = result.message
                }
            }
        }
    }

    /**
     * Every state value goes to a new WebSocketConnectionCollector. Each transition to connected
     * also asks for the newest page, and getNewMessages ignores that request if a load is already
     * running.
     */
    internal fun observeWebSocketConnection() {
        viewModelScope.launch {
            webSocketManager.connectionState.collect { isConnected ->
                WebSocketConnectionCollector(this@CirclesViewModel).emit(isConnected)
                if (isConnected) {
                    // Fetch new messages when connected
                    getNewMessages()
                } 
            }
        }
    }

    /**
     * establishConnection keeps the text messages currently shown visible while the socket
     * reconnects and the newest page reloads. It connects only when the socket is down, and with
     * an empty stored token it first tries a refresh. If that refresh returns nothing, it stops
     * before connecting and does not reload.
     */
    fun establishConnection() {
        viewModelScope.launch {
            val recentTextMessages = _uiMessages.filter { it.content is MessageItemState.Content.TextMessageItemState }
            recentTextMessages.forEach { textMessage ->
                if (!_uiMessages.any { it.id == textMessage.id }) {
                    _uiMessages.add(0, textMessage)
                }
            }
            if (!webSocketManager.isConnected()) {
                if (minnectPreferences.accessToken.isEmpty()) {
                    val refreshResult = webSocketManager.refreshAccessToken()

                    // Both null and an empty string count as a failed refresh.
                    if (refreshResult.isNullOrEmpty()) {
                        Timber.tag("WebSocket").e("Failed to get valid token for WebSocket connection")
                        Timber.tag("WebSocket").e("Failed to get valid token for WebSocket connection")
                        return@launch
                    }
                }

                webSocketManager.connect()
            }
            // The 200 ms pause gives the connection time to settle before the backup snapshot is
            // taken and the reload starts.
            delay(200)
            val messagesBackup = _uiMessages.toList()
            getNewMessages()
            // getNewMessages only launches its load. This pause gives that load 100 ms before the
            // saved text messages are re-added at the top, but it does not wait for the load to
            // finish.
            delay(100)
            recentTextMessages.forEach { textMessage ->
                if (!_uiMessages.any { it.id == textMessage.id }) {
                    _uiMessages.add(0, textMessage)
                }
            }
            // If the list ended up empty while messages were shown before, the snapshot taken
            // before the reload is put back in its original order.
            if (_uiMessages.isEmpty() && messagesBackup.isNotEmpty()) {
                _uiMessages.addAll(messagesBackup)
            }
        }
    }

    /**
     * manualReconnect saves the text messages, lets the socket manager reconnect, and after 100 ms
     * puts back at the top any of those messages that are no longer in the list.
     */
    fun manualReconnect() {
        viewModelScope.launch {
            val recentTextMessages = _uiMessages.filter {
                it.content is MessageItemState.Content.TextMessageItemState
            }
            webSocketManager.manualReconnect()
            delay(100)
            recentTextMessages.forEach { textMessage ->
                if (!_uiMessages.any { it.id == textMessage.id }) {
                    _uiMessages.add(0, textMessage)
                }
            }
        }
    }

    /**
     * viewModelScope is cancelled when the view model is cleared, so the disconnect runs in a new
     * main-dispatcher scope that this view model does not cancel.
     */
    override fun onCleared() {
        super.onCleared()
        _subscriptionState.value = SubscriptionState.Idle
        numberOfMissedMessages = 0
        CoroutineScope(Dispatchers.Main).launch {
            webSocketManager.disconnect()
            _isConnected.value = false
        }
    }

    /**
     * putAll merges each emitted map into userMap. Users that drop out of the use case's map stay
     * cached here.
     */
    internal fun observeUserUpdates() {
        viewModelScope.launch {
            circlesGetUserInfoUseCase.userMap.collect { users ->
                userMap.putAll(users)
            }
        }
    }

    internal fun observeWebSocketMessages() {
        viewModelScope.launch {
            // WebSocketMessageCollector maps each socket message onto this view model's state.
            webSocketManager.messageFlow.collect(WebSocketMessageCollector<Unit>(this@CirclesViewModel))
        }
    }

    /**
     * This loop runs until viewModelScope is cancelled. It recomputes isEditable for every text
     * message once a minute, so a message can stay editable for up to a minute after its 15-minute
     * window has passed.
     */
    internal fun startEditWindowTracker() {
        viewModelScope.launch {
            while (true) {
                delay(60_000) // Check every minute
                val now = System.currentTimeMillis()

                // For example, a message of the current user sent 14 minutes ago gives 840_000 ms,
                // which is within 900_000, so it stays editable. At 16 minutes it gives 960_000,
                // and the flag turns false.
                _uiMessages.forEach { message ->
                    val content = message.content
                    if (content is MessageItemState.Content.TextMessageItemState) {
                        // Text messages stay editable for 15 minutes after sending
                        val isInEditableWindow = now - parseTimestamp(message.sentDate) <= 900_000
                        // Only messages whose senderId equals the current user id can be editable,
                        // so nothing is editable while that id is still null.
                        val isMine = message.senderId == currentUserId
                        content.isEditable.value = isMine && isInEditableWindow
                    }
                }

                // Check if edit window expired while editing
                if (_selectedMessageId.value != null) {
                    // Even when an edit is open, the expired message loses the selection and the
                    // user is told, so the next editMessage call does not send it.
                    val editingMsg = _uiMessages.find { it.id == _selectedMessageId.value }

                    if (editingMsg != null && now - parseTimestamp(editingMsg.sentDate) > 900_000) {
                        _selectedMessageId.value = null
                        _toastMessage.value = "Edit window expired while editing."
                    }
                }
            }
        }
    }

    // Falls back to the current time when the timestamp can't be parsed
    internal fun parseTimestamp(timestamp: String): Long {
        // A timestamp that cannot be parsed gives the current time, so age checks treat the
        // message as just sent.
        return try {
            // A new SimpleDateFormat is built on every call because the class is not thread-safe.
            // Only strings in UTC with milliseconds and a trailing Z parse.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(timestamp)?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }

    /**
     * editMessage uses the selected message id. It checks the 15-minute window again at send time
     * and sends the edit only as a socket action, without a REST fallback. The message list is not
     * changed here.
     */
    fun editMessage(text: String) {
        viewModelScope.launch {
            val messageId = _selectedMessageId.value
            if (messageId == null) {
                _toastMessage.value = "No message selected for editing."
                return@launch
            }

            val message = _uiMessages.find { it.id == messageId }
            if (message == null) {
                _toastMessage.value = "Message not found"
                _selectedMessageId.value = null
                return@launch
            }

            // The window is measured from sentDate, so the result depends on sentDate holding the
            // raw ISO timestamp that parseTimestamp reads.
            if (System.currentTimeMillis() - parseTimestamp(message.sentDate) <= 900_000) {
                val editMessage = CircleEditMessage(
                    messageId = messageId,
                    content = text,
                    circleId = circleId,)
                webSocketManager.sendActionMessage(editMessage)
                // The selection is cleared right after the send, whether or not the socket
                // delivers the edit.
                _selectedMessageId.value = null
                return@launch
            }

            _toastMessage.value = "Edit window has expired. Messages can only be edited within 15 minutes of sending."
            _selectedMessageId.value = null
        }
    }

    /**
     * The reaction goes over the socket when it is connected. Otherwise it goes through the REST
     * use case, and only a failure from that path is reported. Neither path changes the local
     * reactions map.
     */
    fun reactToMessage(messageId: String, emoji: String) {
        viewModelScope.launch {
            val reaction = CircleMessageReaction(
                WSSendActionEvents.REACT_MESSAGE.value,
                circleId,
                messageId,
                emoji
            )
            if (webSocketManager.isConnected()) {
                webSocketManager.sendActionMessage(reaction)
                return@launch
            }

            // Without a socket connection the reaction goes through the API
            val result = reactToMessageUseCase.execute(
                circleId,
                messageId,
                CirclesReactToMessageRequest(emoji)
            )
            if (result is OperationResult.Error) {
                _toastMessage.value = "Failed to react to message: " + result.message
            }
        }
    }

    fun cancelMessageEditing() {
        _selectedMessageId.value = null
    }

    /**
     * Only the message's presence is checked here. editMessage and the tracker enforce ownership
     * and the time window.
     */
    fun selectedMessageForEditing(messageId: String) {
        val selectedMessage = _uiMessages.find { it.id == messageId }
        if (selectedMessage == null) {
            _toastMessage.value = "Message not found"
            return
        }

        _selectedMessageId.value = messageId
    }

    fun clearToastMessage() {
        _toastMessage.value = null
    }

    /**
     * The token must have exactly three dot-separated parts, and the middle part is decoded as
     * URL-safe Base64 into a JSON object. optString returns an empty string for a missing claim,
     * so null means the token was malformed or could not be decoded.
     */
    internal fun getClaimsFromJwt(token: String, claim: String): String? {
        return try {
            val parts = token.split(".")
            // For example, an empty token splits into a single part and gives null without any
            // decoding.
            if (parts.size != 3) {
                return null
            }
            val decoded = Base64.decode(parts[1], Base64.URL_SAFE)
            JSONObject(String(decoded!!, Charsets.UTF_8)).optString(claim)
        } catch (e: Exception) {
            Timber.tag("getClaimsFromJwt").e(e, "Error decoding JWT")
            null
        }
    }

    /**
     * Older messages load once the rendered index comes within five items of the list's end. For
     * example, with 20 items, index 15 triggers a load. On an empty list, every index passes.
     */
    fun itemRendered(index: Int) {
        if (index >= _uiMessages.size - 5) {
            getNextMessages()
        }
    }

    /**
     * Loads the newest page and merges it with the current list. It returns at once while either
     * loader is running. Otherwise, it takes the loading flag and records the job so the host
     * filter toggle can cancel it.
     */
    fun getNewMessages() {
        if (_isLoadingNewMessages.value || _isLoadingNextMessages.value) return
        _isLoadingNewMessages.value = true
        getMessagesJob = viewModelScope.launch {
            var pendingMessages = emptyList<MessageItemState>()
            var oldMessages = emptyList<MessageItemState>()

            try {
                //filter messages that where sent locally but not yet confirmed
                pendingMessages = _uiMessages.filter {
                    // The "pending-" prefix marks text messages sent from this device that the
                    // server has not confirmed yet.
                    it.id.startsWith("pending-") &&
                            it.content is MessageItemState.Content.TextMessageItemState
                }

                //preserve previous messages in case of an error
                oldMessages = _uiMessages.toList()

                // A null cursor becomes an empty string in getMessages, which asks for the newest
                // page.
                val messages = getMessages(null, false)
                // Missed count plus page size, later compared with the missed count; an empty page
                // sets 0, which never matches.
                processingMessageCount = if (messages.isEmpty()) 0 else numberOfMissedMessages + messages.size

                // Missed messages are counted only while the subscription is expired and no
                // message older than the past-due date has been seen yet. The count runs before
                // the page is merged, so messages already shown are skipped.
                if (_subscriptionState.value is SubscriptionState.CanceledExpired && !isMessagesFilterCompleted) {
                    subscriptionCancellationInfo?.pastDueDate?.let {
                        calculateNumberOfMissedMessages(messages, it)
                    }
                }

                //get the index of the current first message within the fetched messages
                val firstMessageId = _uiMessages.firstOrNull()?.id
                // The current top message serves as the anchor. For example, with a current top of
                // m5 and a fetched page of m8, m7, m6, m5, the index is 3, and only m8, m7 and m6
                // are inserted.
                val lastIndex = messages.indexOfFirst { it.id == firstMessageId }

                // If toggleHostMessagesFilter cancelled this job, the fetched page is thrown away
                // instead of being merged into the freshly cleared list.
                if (isActive) {
                    // If we found the anchor, slice up to that anchor.
                    if (firstMessageId != null && lastIndex != -1) {
                        val messagesBeforeAnchor = messages.subList(0, lastIndex)
                        _uiMessages.addAll(0, messagesBeforeAnchor)
                    } else if (messages.isNotEmpty()) {
                        // If we didn't find the anchor in a non-empty page, we replace everything
                        // BUT we must keep the pending messages from pendingMessages.

                        // 1. Find pending messages that AREN'T already in the fetched list
                        val missingPending = pendingMessages.filter { pending ->
                            messages.none { it.id == pending.id }
                        }

                        // 2. Combine new fetched messages with missing pending ones
                        val finalMessages = messages + missingPending

                        // 3. Clean slate update
                        _uiMessages.clear()
                        // Without the anchor, the page replaces the list, and unconfirmed text
                        // messages missing from the page are appended after it.
                        _uiMessages.addAll(finalMessages)
                    }

                    // Restore any pending messages that are no longer in the list
                    (pendingMessages).forEach { pendingMsg ->
                        if (_uiMessages.none { it.id == pendingMsg.id }) {
                            // Pending messages still absent from the list go back to the top, so
                            // an optimistic send is not lost during the merge.
                            _uiMessages.add(0, pendingMsg)
                        }
                    }

                    if (messages.isNotEmpty()) {
                        _scrollToBottom.value = true
                    }

                    // Restore old messages if the list ended up empty
                    if (_uiMessages.isEmpty() && oldMessages.isNotEmpty()) {
                        _uiMessages.addAll(oldMessages)
                    }
                }
            } catch (error: Throwable) {
                Timber.tag("CirclesVM").e(error, "Error loading messages")
            } finally {
                // A cancelled job leaves the loading flag to its canceller. A finished job
                // releases the lock and may chain an older-page load.
                if (isActive) {
                    _isLoadingNewMessages.value = false
                    fetchMoreIfAllMessagesMissed()
                }
            }
        }
    }

    /**
     * Appends the next older page, using the current last message's id as the cursor. It does not
     * remove duplicates, so the cursor must be the oldest item shown. The call is refused while
     * any load is running or after the server has reported no further page.
     */
    internal fun getNextMessages() {
        if (_isLoadingNextMessages.value || _isLoadingNewMessages.value || !hasNextMessages) return
        _isLoadingNextMessages.value = true
        getMessagesJob = viewModelScope.launch {
            try {
                val messages = getMessages(_uiMessages.lastOrNull()?.id, true)
                // For example, with 0 missed so far and a page of 20, the processing count becomes
                // 20. If all 20 are later counted as missed, another page is loaded.
                processingMessageCount = if (messages.isEmpty()) 0 else numberOfMissedMessages + messages.size

                if (_subscriptionState.value is SubscriptionState.CanceledExpired && !isMessagesFilterCompleted) {
                    subscriptionCancellationInfo?.pastDueDate?.let {
                        calculateNumberOfMissedMessages(messages, it)
                    }
                }

                if (isActive) {
                    // Older messages go to the end, which keeps the newest-first order.
                    _uiMessages.addAll(messages)
                }
            } catch (e: Throwable) {
                // Errors are ignored; the loading state is reset below
            }
            if (isActive) {
                _isLoadingNextMessages.value = false
                fetchMoreIfAllMessagesMissed()
            }
        }
    }

    /**
     * Callers run this only while the state is CanceledExpired, and the casts below depend on
     * that. If the expiration date cannot be parsed, nothing is counted.
     */
    internal fun calculateNumberOfMissedMessages(messagesList: List<MessageItemState>, expirationDate: String) {
        // Parse the expiration date using our custom parser
        val cancellationDate = Utils.getDateFromString(expirationDate) ?: return

        for (message in messagesList) {
            // Messages already in the list are skipped, so reloading the same page does not count
            // them twice.
            if (_uiMessages.any { it.id == message.id }) continue // Already counted
            try {
                val messageDate = Utils.getDateFromString(message.sentAtFullWithYear)

                if (messageDate != null) {
                    // Each message sent after the cancellation date adds one. The first older
                    // message marks the filter as complete and publishes the count straight away.
                    if (messageDate.after(cancellationDate)) {
                        numberOfMissedMessages += 1 // Message was sent after cancellation
                    } else {
                        if (!isMessagesFilterCompleted) {
                            isMessagesFilterCompleted = true
                            (_subscriptionState.value as SubscriptionState.CanceledExpired).apply {
                                // copy keeps the formatted date from the existing state and
                                // replaces only the missed count.
                                _subscriptionState.value = copy(numberOfMissedMessages = this@CirclesViewModel.numberOfMissedMessages)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                println("Failed to parse date: ${message.sentDate}, error: ${e.message}")
            }
        }

        // Update the subscription state with the number of missed messages
        (_subscriptionState.value as SubscriptionState.CanceledExpired).apply {
            // The count is published again after the loop, so pages made up entirely of missed
            // messages also update the UI.
            _subscriptionState.value = copy(numberOfMissedMessages = this@CirclesViewModel.numberOfMissedMessages)
        }
    }

    internal fun fetchMoreIfAllMessagesMissed() {
        // This fires when every message in the last page was counted as missed, so the next page
        // is loaded. An empty or failed page does not match, and getNextMessages then proceeds
        // only while hasNextMessages is true.
        if (processingMessageCount > 0 && numberOfMissedMessages == processingMessageCount) {
            // Setting -1 before the call keeps this check from firing again until the next page
            // has set a fresh processing count.
            processingMessageCount = -1
            getNextMessages()
        }
    }

    /**
     * Fetches one page of up to 20 messages on the IO dispatcher and turns it into UI items.
     * Unknown senders are looked up first, then the parent messages of replies. An error result or
     * any exception gives an empty list, which the callers treat as an empty page.
     */
    internal suspend fun getMessages(
        lastMessageId: String?,
        isNextMessages: Boolean = false
    ): List<MessageItemState> {
        var messages: List<MessageItemState> = emptyList()
        try {
            withContext(Dispatchers.IO) {

                // The string "OWNER,HOST" limits the page to those roles, and null requests every
                // sender.
                val roles = if (_isHostMessages.value) "OWNER,HOST" else null

                when (val result = chatHistoryUseCase.execute(
                    circleId,
                    lastMessageId.orEmpty(),
                    20,
                    roles
                )) {
                    is OperationResult.Success -> {

                        val chatHistoryResponse = result.data

                        // hasNextPage is read only for older-page requests. A newest-page load
                        // leaves the flag as it was.
                        if (isNextMessages) {
                            val metadata = chatHistoryResponse?.metadata
                            metadata?.hasNextPage?.let {
                                hasNextMessages = it
                            }
                        }

                        val messagesResponse = chatHistoryResponse?.data

                        // Each sender can carry several external ids, and all of them are
                        // collected before the lookup.
                        val externalIds = messagesResponse?.mapNotNull {
                            it.sender?.externalIds
                        } ?: emptyList()

                        val externalIdsList = externalIds.flatten()

                        // ✅ Filter out IDs that are already in userMap
                        val cleanedExternalIdsList = externalIdsList
                            .distinct()
                            .filter { it !in userMap.keys }   // ✅ keep only missing ones

// ✅ If we have new IDs, call API
                        if (cleanedExternalIdsList.isNotEmpty()) {

                            // The missing profiles are fetched in one request. A failure is
                            // ignored, and those senders then show blank names and avatars.
                            when (val userInformationResponse =
                                circlesGetUserInfoUseCase.getUserInformation(
                                    UserIdsRequest(ids = cleanedExternalIdsList)
                                )) {

                                is OperationResult.Success -> {

                                    val userInfoResponse = userInformationResponse.data

                                    userInfoResponse?.data?.users?.let { usersList ->

                                        circlesGetUserInfoUseCase.updateUserData(usersList)


                                        // Update in-memory map
                                        usersList.forEach { user ->
                                            userMap[user.chatServiceId ?: ""] = user
                                        }
                                    }
                                }
                                is OperationResult.Error -> {

                                }
                            }
                        }

                        // Parent ids come from this page's messages only, and replyUserInfo
                        // fetches those parents together with their senders' profiles.
                        val parentIds = messagesResponse?.mapNotNull { it.parentMessageId }
                            ?: emptyList()

                        val (responseMessages, responseUsers) = replyUserInfo(
                            parentIdList = parentIds,
                            lastMessageId = lastMessageId
                        )

                        val messageReplyList: MutableList<MessageItemState> = mutableListOf()

                        responseMessages?.let { responseMessages ->
                            val responseUsersList = responseUsers?.data?.data?.users

                            responseMessages.forEach { message ->

                                val firstAttachment = message.attributes?.attachments?.firstOrNull()

                                // A reply's sender is matched by the first external id, against
                                // the separate profile response and not against userMap.
                                val senderExternalId = message.sender?.externalIds?.firstOrNull()
                                val user = responseUsersList?.firstOrNull {
                                    it.chatServiceId == senderExternalId
                                }

                                val firstName = user?.firstName.orEmpty()
                                val lastName = user?.lastName.orEmpty()

                                // These items exist only to fill the reply fields of the main
                                // items below. Their content is null, and their date is already
                                // formatted, unlike the main items, which keep the raw timestamp.
                                messageReplyList.add(
                                    MessageItemState(
                                        id = message.id ?: "",
                                        isAdmin = false,
                                        senderName = "$firstName $lastName",
                                        sentDate = Utils.transformUTCDateTime(
                                            message.sentAt ?: "",
                                            "MMM d, h:mm a z"
                                        ),
                                        replyContent = getMessageContent(firstAttachment, message),
                                        senderId = senderExternalId ?: "",
                                        isHost = false,
                                        isOwner = false,
                                        content = null,
                                        status = null,
                                        adminColor = null,
                                        hostColor = null,
                                        ownerColor = null,
                                        replyId = message.parentMessageId ?: "",
                                        senderAvatarUrl = "",
                                        sentAtFullWithYear = message.sentAt ?: "",
                                        reactions = emptyMap(),
                                    )
                                )
                            }
                        }

                        val resultMessages = messagesResponse?.map { message ->

                            val firstAttachment = message.attributes?.attachments?.firstOrNull()

                            val countsList = message.attributes?.reactions?.counts

                            // Reaction counts become a code-to-count map without zero counts. For
                            // example, a count of 2 for code a and 0 for code b gives a map with
                            // only a mapped to 2. A repeated code keeps its last count.
                            val reaction: Map<String, Int> = countsList
                                ?.associate { it.code to it.count }
                                ?.filterValues { it > 0 }  // <-- Remove count == 0
                                ?: emptyMap()

                            val contentState = getMessageContent(
                                firstAttachment,
                                message
                            )

                            // Role flags compare the sender's service id with the power-user id
                            // lists. While powerUsers is null, every flag is false, and no role
                            // colour is set.
                            val isAdmin =
                                (powerUsers?.ADMIN?.userId ?: emptyList()).contains(
                                    message.sender?.id ?: ""
                                )

                            val isHost = (powerUsers?.HOST?.userId ?: emptyList()).contains(
                                message.sender?.id ?: ""
                            )

                            val isOwner = (powerUsers?.OWNER?.userId ?: emptyList()).contains(
                                message.sender?.id ?: ""
                            )


                            val adminColor = powerUsers?.ADMIN?.displayColor ?: ""
                            val hostColor = powerUsers?.HOST?.displayColor ?: ""
                            val ownerColor = powerUsers?.OWNER?.displayColor ?: ""
                            // The profile is looked up by the sender's first external id, which is
                            // the userMap key.
                            val user = userMap[message.sender?.externalIds?.firstOrNull()]

                            // Admin messages show the circle title followed by " Admin" once the
                            // circle has loaded. Everyone else shows the profile's first and last
                            // name, which is a single space when the profile is unknown.
                            val userTitle = if (isAdmin && circle.value is GetCircleInfo.Success) {

                                val circleData =
                                    (circle.value as GetCircleInfo.Success).data.firstOrNull()

                                "${circleData?.circleTitle} Admin"
                            } else {

                                "${user?.firstName.orEmpty()} ${user?.lastName.orEmpty()}"
                            }

                            // The reply preview is found only among this page's parent messages,
                            // so a parent that failed to load leaves the reply fields empty.
                            val replyState = messageReplyList.find { it.id == message.parentMessageId }

                                // sentDate holds the raw server timestamp here, which
                                // parseTimestamp reads for the edit window.
                                MessageItemState(
                                    id = message.id ?: "",
                                    expertId = user?.expertId ?: "",
                                    senderId = user?.individualId ?: "",
                                    isAdmin = isAdmin,
                                    isHost = isHost,
                                    isOwner = isOwner,
                                    senderName = userTitle,
                                    sentDate = message.sentAt ?: "",
                                    sentAtFullWithYear = message.sentAt ?: "",
                                    content = contentState,
                                    status = null,
                                    senderAvatarUrl = user?.urlPicture ?: "",
                                    adminColor = if(isAdmin) adminColor else null,
                                    ownerColor = if(isOwner) ownerColor else null,
                                    hostColor = if(isHost) hostColor else null,
                                    replyId = message.parentMessageId ?: "",
                                    replyContent = replyState?.replyContent,
                                    replyName = replyState?.senderName ?: "",
                                    replyDate = replyState?.sentDate ?: "",
                                    reactions = reaction
                                )
                        }

                        messages = resultMessages ?: emptyList()
                    }

                    is OperationResult.Error<*> -> {

                        // The error is logged on the main dispatcher, and the method then returns
                        // an empty list.
                        withContext(Dispatchers.Main) {
                            Timber.tag("CirclesVM").e("Error in getMessages: %s", result)
                        }
                    }

                }
            }
        } catch (e: Exception) {
            // Any exception, including a cancellation inside withContext, ends here and gives an
            // empty list.
            Timber.tag("CirclesVM").e(e, "Exception in getMessages")
        }
        return messages
    }

    internal suspend fun replyUserInfo(
        parentIdList: List<String>,
        lastMessageId: String?
    ): Pair<List<ChatHistoryMessage>?, OperationResult.Success<CirclesGetUserInfoResponse>?> {
        // With no parent ids, no history request is made, and a non-success result gives null.
        val chatHistory = if (parentIdList.isNotEmpty())
            (replyChatHistoryUseCase.execute(
                circleId,
                lastMessageId.orEmpty(),
                messageIds = parentIdList.joinToString(","),
            ) as? OperationResult.Success)?.data?.data else null

        // The member lookup receives every external id of the parent senders, or an empty list
        // when no parents were fetched. A non-success result becomes null.
        return chatHistory to (circleMemberInfoUseCase.execute(chatHistory?.flatMap {
            it.sender?.externalIds ?: emptyList()
        } ?: emptyList()) as? OperationResult.Success)
    }

    internal fun getMessageContent(
        firstAttachment: ChatHistoryAttachment?,
        message: ChatHistoryMessage?
    ): MessageItemState.Content {
        // The type of the first attachment decides the content. Any other type, or no attachment
        // at all, gives a text item built from the message's content.
        when (firstAttachment?.type) {
            "audio" -> {
                // The audio item's initial state comes from whether localAudios already holds this
                // message id and from whether something is currently playing.
                return MessageItemState.Content.AudioMessageItemState(
                    firstAttachment.mediaUrl,
                    WaveFormData(firstAttachment.waveformData),
                    "",
                    firstAttachment.duration?.toInt(),
                    mutableStateOf(localAudios.containsKey(message?.id)),
                    mutableStateOf(false),
                    mutableStateOf<Float?>(null),
                    mutableStateOf(!isCurrentlyPlaying),
                    mutableStateOf(0f)
                )
            }

            "image" -> {
                return MessageItemState.Content.ImageMessageItemState(
                    firstAttachment.mediaUrl
                )
            }

            "video" -> {
                return MessageItemState.Content.VideoMessageItemState(
                    firstAttachment.mediaUrl,
                    firstAttachment.imageUrl,
                    firstAttachment.duration?.toInt(),
                )
            }

            "document" -> {
                // A document without a file name is labelled with its type string, "document".
                return MessageItemState.Content.FileMessageItemState(
                    firstAttachment.mediaUrl,
                    firstAttachment.fileName
                        ?: firstAttachment.type,
                    "",
                    mutableStateOf(false)
                )
            }

            else -> {
                // isEdited is true whenever lastEditedAt is set. isEditable starts true only for
                // the current user's own messages, and the edit-window tracker then narrows it by
                // age.
                return MessageItemState.Content.TextMessageItemState(
                    message?.content.orEmpty(),
                    mutableStateOf(message?.lastEditedAt != null),
                    mutableStateOf(message?.sender?.id == currentUserId)
                )
            }
        }
    }

    /**
     * snapshotFlow emits only when playingLocalAudio changes to a different non-null value, so
     * reassigning the same audio does not restart it. The catch covers only upstream errors and
     * not failures inside collect.
     */
    internal fun loadAudioIntoPlay() {
        viewModelScope.launch {
            snapshotFlow { playingLocalAudio }
                .filterNotNull()
                .catch { error -> error.printStackTrace() }
                .collect {
                    playbackManager.load(it)
                    playbackManager.play()
                }
        }
    }

    internal suspend fun observePlaybackEvents() {
        // collectLatest cancels handling of an event when a newer one arrives. isReplyClicked is
        // read per event, so changing it mid-playback redirects later updates.
        playbackManager.events.collectLatest { event ->
            if (isReplyClicked) {
                playBackEvent(
                    event,
                    updatePlaybackProgress = { progress ->
                        updateReplyPlaybackProgress(
                            progress
                        )
                    },
                    updatePlayingState = { playing -> updateReplyPlayingState(playing) }
                )
            } else {
                playBackEvent(
                    event,
                    updatePlaybackProgress = { progress -> updatePlaybackProgress(progress) },
                    updatePlayingState = ::updatePlayingState
                )
            }
        }
    }

    // Dispatches a playback event to the given progress and playing-state callbacks
    internal fun playBackEvent(
        event: AudioPlaybackManager.Event,
        updatePlaybackProgress: (Long) -> Unit = {},
        updatePlayingState: (Boolean) -> Unit = {}
    ) {
        // A position change is reported as progress, and a playing change goes to the state
        // callback. The end of playback resets both callbacks and clears the shared playback
        // fields.
        when (event) {
            is AudioPlaybackManager.Event.PositionChanged -> {
                val position = event.position
                updatePlaybackProgress(position)
            }

            is AudioPlaybackManager.Event.PlayingChanged -> {
                val isPlaying = event.isPlaying
                updatePlayingState(isPlaying)
            }

            AudioPlaybackManager.Event.PlayingEnded -> {
                updatePlaybackProgress(0L)
                updatePlayingState(false)
                // Clearing playingLocalAudio lets the next tap on the same audio take the
                // load-and-play branch instead of resuming.
                playingLocalAudio = null
                playingAudioMessage = null
                _recordingDataState.value?.recordedIsPlaying?.value = false
            }
        }
    }

    internal fun updatePlaybackProgress(position: Long) {
        // With no playing audio, nothing is updated. Position and duration must share a unit: for
        // example, 15_000 of 30_000 gives 0.5.
        val audioDuration = playingLocalAudio?.duration ?: return
        val progress = position / audioDuration.toFloat()

        playingAudioProgress = progress
        // The recording preview gets the progress only when the playing audio is the recording.
        // Otherwise, its progress is shown as 0.
        _recordingDataState.value?.recordedPlayProgress?.value =
            if (playingLocalAudio?.id == recordedLocalAudio?.id) playingAudioProgress else 0F
        (playingAudioMessage?.audioContent()?.playingProgress)?.value = playingAudioProgress
        (playingAudioMessage?.audioContent()?.isDownloaded)?.value = true
        (playingAudioMessage?.audioUploadContent()?.playingProgress)?.value = playingAudioProgress
    }

    /**
     * This is the reply-preview counterpart of updatePlaybackProgress, and it writes into the
     * reply audio states of playingAudioMessage instead.
     */
    internal fun updateReplyPlaybackProgress(position: Long) {
        val audioDuration = playingLocalAudio?.duration ?: return
        val progress = position / audioDuration.toFloat()

        playingAudioProgress = progress
        _recordingDataState.value?.recordedPlayProgress?.value =
            if (playingLocalAudio?.id == recordedLocalAudio?.id) playingAudioProgress else 0F
        (playingAudioMessage?.replyAudioContent()?.playingProgress)?.value = playingAudioProgress
        (playingAudioMessage?.replyAudioContent()?.isDownloaded)?.value = true
        (playingAudioMessage?.replyAudioUploadContent()
            ?.playingProgress)?.value = playingAudioProgress
    }

    internal fun updatePlayingState(isPlaying: Boolean) {
        // While the progress bar is held, pause events are ignored, so the message keeps showing
        // as playing during a seek.
        if (isPlayOnHold && !isPlaying) return

        isCurrentlyPlaying = isPlaying
        (playingAudioMessage?.audioContent()?.isPaused)?.value = !isCurrentlyPlaying
        (playingAudioMessage?.audioUploadContent()?.isPaused)?.value = !isCurrentlyPlaying
    }

    internal fun updateReplyPlayingState(isPlaying: Boolean) {
        // While the user holds the progress bar, ignore pause updates from the player
        if (isPlayOnHold && !isPlaying) return
        isCurrentlyPlaying = isPlaying
        playingAudioMessage?.let { it.replyAudioContent() }?.isPaused?.value = !isCurrentlyPlaying
        playingAudioMessage?.let { it.replyAudioUploadContent() }?.isPaused?.value = !isCurrentlyPlaying
    }

    /**
     * Each stored audio file's metadata is read on the IO dispatcher, and the entry is written on
     * the main dispatcher because localAudios is Compose snapshot state.
     */
    internal fun loadLocalAudios() {
        viewModelScope.launch(Dispatchers.IO) {
            storageManager.audioFiles().values.forEach { file ->
                val audio = storageManager.getAudioMetaData(file)
                Timber.tag("LocalAudioKey").d("Key -> ${audio.id}")
                withContext(Dispatchers.Main) {
                    localAudios[audio.id] = audio
                }
            }
        }
    }

    internal fun audioDownloadListener() {
        viewModelScope.launch {
            // AudioDownloadListener mirrors each download event into the audio state of the
            // matching message and starts playback of a finished download that was clicked.
            mediaDownloadService.downloadEvents.collect(AudioDownloadListener(this@CirclesViewModel))
        }
    }

    /**
     * The progress fraction is turned into an absolute position. For example, 0.25 of a 40_000
     * duration seeks to 10_000. With nothing playing, the call does nothing.
     */
    fun updateAudioProgress(progress: Float) {
        viewModelScope.launch {
            if (playingLocalAudio == null) return@launch

            val duration = playingLocalAudio?.duration?.times(progress)?.toLong() ?: 0L

            playbackManager.seekTo(duration)
            playingAudioProgress = progress
        }
    }

    /**
     * Pauses playback and sets the hold flag, so the resulting pause event does not mark the
     * message as paused.
     */
    fun holdAudioProgress() {
        isPlayOnHold = true
        playbackManager.pause()
    }

    /**
     * Clears the hold flag and resumes playback from the position chosen during the hold.
     */
    fun releaseAudioProgress() {
        isPlayOnHold = false
        playbackManager.play()
    }

    /**
     * A tap on a message's audio either pauses, resumes, switches to another stored audio, or
     * starts or cancels its download. What happens depends on whether something is playing and on
     * whether the audio is stored locally.
     */
    fun mediaActionClick(
        message: MessageItemState,
    ): Unit = with(message) {
        // Upload items play the recording stored under "circle_recording", and history items use
        // their own message id.
        val key = this.audioUploadContent()?.let { "circle_recording" } ?: id

        if (playingLocalAudio != null && isCurrentlyPlaying) {
            when {
                playingLocalAudio?.id == key -> {
                    Timber.tag("MediaActionClick").d("MediaActionClick Pause")
                    playbackManager.pause()
                }

                // Switching to a different stored audio first resets the old message's progress,
                // so its bar does not keep a stale value.
                localAudios.containsKey(key) -> {
                    playbackManager.pause()
                    playingAudioProgress = 0F
                    playingAudioMessage?.let { it.audioContent() }?.playingProgress?.value = 0F
                    playingAudioMessage?.let { it.audioUploadContent() }?.playingProgress?.value = 0F
                    playingLocalAudio = localAudios[key]
                    Timber.tag("MediaActionClick").d("MediaActionClick pause and play different")
                    playingLocalAudio?.let {
                        playbackManager.setAudio(it)
                        playbackManager.play()
                        playingAudioMessage = this
                        this.audioContent()?.isDownloaded?.value = true
                    }
                }

                else -> {
                    // A second tap while the download is running cancels it and clears the
                    // download progress, instead of queuing another download.
                    if (mediaDownloadService.hasDownload(id)) {
                        mediaDownloadService.cancelDownload(id)
                        this.audioContent()?.downloadingProgress?.value = null
                        playingAudioMessage?.let { it.audioContent() }?.isDownloaded?.value = true
                    } else {
                        downloadAudio(this)
                    }
                    Timber.tag("MediaActionClick").d("MediaActionClick Download")
                }
            }
        } else {
            when {
                // The same paused audio resumes from its current position without reloading.
                playingLocalAudio?.id == key && playingLocalAudio != null -> {
                    playbackManager.play()
                }

                localAudios.containsKey(
                    key
                ) -> {
                    playingLocalAudio = localAudios[key]
                    playingLocalAudio?.let {
                        playbackManager.setAudio(it)
                        playbackManager.play()
                        playingAudioMessage = this
                        this.audioContent()?.isDownloaded?.value = true
                    }
                }

                else -> {
                    if (mediaDownloadService.hasDownload(id)) {
                        mediaDownloadService.cancelDownload(id)
                        this.audioContent()?.downloadingProgress?.value = null
                    } else downloadAudio(this)
                }
            }
        }
    }

    /**
     * Same decision tree as mediaActionClick, but keyed by the reply's replyId and writing into
     * the reply audio states.
     */
    fun replyMediaActionClick(
        message: MessageItemState,
    ): Unit = with(message) {
        val key = this.replyAudioUploadContent()?.let { "circle_recording" } ?: replyId

        if (playingLocalAudio != null && isCurrentlyPlaying) {
            when {
                playingLocalAudio?.id == key -> {
                    Timber.tag("MediaActionClick").d("MediaActionClick Pause")
                    playbackManager.pause()
                }

                localAudios.containsKey(key) -> {
                    playbackManager.pause()
                    playingAudioProgress = 0F
                    playingAudioMessage?.let { it.replyAudioContent() }?.playingProgress?.value = 0F
                    playingAudioMessage?.let { it.replyAudioUploadContent() }?.playingProgress?.value = 0F
                    playingLocalAudio = localAudios[key]
                    Timber.tag("MediaActionClick").d("MediaActionClick pause and play different")
                    playingLocalAudio?.let {
                        playbackManager.setAudio(it)
                        playbackManager.play()
                        playingAudioMessage = this
                        this.replyAudioContent()?.isDownloaded?.value = true
                    }
                }

                else -> {
                    if (mediaDownloadService.hasDownload(replyId)) {
                        mediaDownloadService.cancelDownload(replyId)
                        this.replyAudioContent()?.downloadingProgress?.value = null
                        playingAudioMessage?.let { it.replyAudioContent() }?.isDownloaded?.value = true
                    } else {
                        downloadAudio(this)
                    }
                    Timber.tag("MediaActionClick").d("MediaActionClick Download")
                }
            }
        } else {
            when {
                playingLocalAudio?.id == key && playingLocalAudio != null -> {
                    playbackManager.play()
                }

                localAudios.containsKey(key) -> {
                    playingLocalAudio = localAudios[key]
                    playingLocalAudio?.let {
                        playbackManager.setAudio(it)
                        playbackManager.play()
                        playingAudioMessage = this
                        this.replyAudioContent()?.isDownloaded?.value = true
                    }
                }

                else -> {
                    if (mediaDownloadService.hasDownload(replyId)) {
                        mediaDownloadService.cancelDownload(replyId)
                        this.replyAudioContent()?.downloadingProgress?.value = null
                    } else downloadAudio(this)
                }
            }
        }
    }

    /**
     * Downloads the audio to a local file named after the message id, or after replyId when a
     * reply was clicked. Without a URL, nothing happens and no file is created.
     */
    internal fun downloadAudio(
        message: MessageItemState
    ) {
        val audioContent =
            if (isReplyClicked) message.replyAudioContent()
            else message.audioContent()
        val key = if (isReplyClicked) message.replyId else message.id

        val url = audioContent?.url ?: return

        val file = storageManager.createAudioFile(key, "aac")

        // This records which message the download belongs to, so the download listener can start
        // its playback when the file is complete.
        _remotePlayMessage.value = message

        mediaDownloadService.downloadFile(key, url, file)
    }

    /**
     * value is a fraction of the current audio's duration, and with nothing loaded the call does
     * nothing.
     */
    fun rewindCurrentlyPlayingAudio(value: Float) {
        playingLocalAudio?.let {
            playbackManager.seekTo((it.duration * value).toLong())
        }
    }

    /**
     * Three collectors run in viewModelScope: one mirrors the current upload id, one appends each
     * newly added upload as an item, and one rebuilds the list when a finished circle upload
     * matches a shown item.
     */
    internal fun observeMediaUploadsController() {

        mediaUploadController.currentUploadingId.onEach {
            _currentUploadId.value = it
        }.launchIn(viewModelScope)

        mediaUploadController.uploadAddedFlow.onEach {
            // The stored user profile is read from shared preferences as JSON on every added
            // upload. It is null when preferences are unavailable.
            val user = ApplicationClass.prefs?.let { prefs ->
                GsonBuilder().create().fromJson(prefs.getValueString("UserInfo"), UserEntity::class.java)
            }
            uploadsList.add(
                Utils.getUploadMessage(
                    null, null, it, user, localAudios
                )
            )
        }.launchIn(viewModelScope)

        // Reload the list when a finished circle upload matches one of the shown items
        mediaUploadController.uploadResultFlow.onEach {
            // Only results that carry circleUploadData and whose id equals an item's uploadId
            // cause a rebuild.
            val index = uploadsList.firstOrNull { item ->
                it.circleUploadData != null && item.content.uploadId == it.id
            }
            if (index != null) {
                updateUploadsList()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The whole list is replaced with the controller's current uploads for this circle, which
     * drops items that the controller no longer holds.
     */
    internal fun updateUploadsList() {
        viewModelScope.launch {
            val items = getUploadItemsList()
            uploadsList.clear()
            uploadsList.addAll(items)
        }
    }

    /**
     * Builds the upload items for circleId from the upload controller. localAudios is passed
     * along, so stored recordings can appear as playable in the items.
     */
    internal suspend fun getUploadItemsList(): List<MessageItemState> {
        val user = ApplicationClass.prefs?.let { prefs ->
            GsonBuilder().create().fromJson(prefs.getValueString("UserInfo"), UserEntity::class.java)
        }
        val uploads = mediaUploadController.getCircleMediaUploads(circleId)

        val uploadListState = uploads.map {
            Utils.getUploadMessage(
                null, null, it, user, localAudios
            )
        }

        return uploadListState
    }

    /**
     * The retry runs inside viewModelScope, so it is cancelled together with the view model.
     */
    fun retryUpload(message: MessageItemState) {
        viewModelScope.launch {
            RetryUploadAction(message, this@CirclesViewModel).run()
        }
    }

    fun cancelUpload(message: MessageItemState) {
        viewModelScope.launch {
            CancelUploadAction(message, this@CirclesViewModel).invoke()
        }
    }

    fun removeUpload(message: MessageItemState) {
        viewModelScope.launch {
            RemoveUploadAction(message, this@CirclesViewModel).run()
        }
    }

    /**
     * The same pause, switch and resume tree as mediaActionClick, applied to the recorded preview.
     * It also keeps the recording's playing flag in sync, because those states live in
     * _recordingDataState.
     */
    fun playPauseRecordedAudio() {
        if (playingLocalAudio != null && isCurrentlyPlaying) {
            if (playingLocalAudio?.id == recordedLocalAudio?.id) {
                Timber.tag("MediaActionClick").d("MediaActionClick Pause")
                playbackManager.pause()
                _recordingDataState.value?.recordedIsPlaying?.value = false
            } else {

                playbackManager.pause()
                playingAudioProgress = 0f
                playingLocalAudio = recordedLocalAudio

                Timber.tag("MediaActionClick").d("MediaActionClick pause and play different")
                playingLocalAudio?.let { audio ->
                    playbackManager.setAudio(audio)
                    playbackManager.play()
                    _recordingDataState.value?.recordedIsPlaying?.value = true
                }
            }
        } else if (playingLocalAudio?.id == recordedLocalAudio?.id && playingLocalAudio != null) {
            playbackManager.play()
            _recordingDataState.value?.recordedIsPlaying?.value = true
        } else {
            // Playback starts from the recording only when recordedLocalAudio is set. Otherwise,
            // playingLocalAudio becomes null, and nothing plays.
            playingLocalAudio = recordedLocalAudio
            Timber.tag("MediaActionClick").d("MediaActionClick Start Playing")
            playingLocalAudio?.let {
                playbackManager.setAudio(it)
                playbackManager.play()
                _recordingDataState.value?.recordedIsPlaying?.value = true
            }
        }
    }

    /**
     * Stops and clears any playback, then uploads the recording as audio/aac with the given
     * replyId. It then resets the recorder state and reloads the file's metadata under
     * "circle_recording", so the upload item can play it.
     */
    fun sendVoiceRecording(replyId: String = "") {
        val audio =
            storageManager.getAudioFile("circle_recording")
        val uploadId = UUID.randomUUID().toString()
        playbackManager.pause()
        playbackManager.clearAudio()
        playingLocalAudio = null
        recordedLocalAudio = null
        if (audio != null) {
            uploadAttachment(replyId, Uri.fromFile(audio), "audio/aac")
            // A Started entry under a fresh random id goes into the shared download map.
            downloadMap[uploadId] = DownloadEvents.Started(uploadId)
            _recordingState.value = RecordingState.READY_TO_RECORD
            _recordingDataState.value = null
            viewModelScope.launch(Dispatchers.IO) {
                val metaData = storageManager.getAudioMetaData(
                    audio,
                    true
                )
                localAudios["circle_recording"] = metaData
            }
        }
    }

    fun startVoiceRecorder() {
        // Recording is blocked while an audio upload is still listed
        val currentUploads =
            uploadsList.firstOrNull { it.audioUploadContent() != null }
        if (currentUploads != null) return
        // Only the ready state can start a recording, so a second tap during recording or review
        // is ignored.
        if (recordingState.value != RecordingState.READY_TO_RECORD) return

        playbackManager.pause()
        val outputFile =
            storageManager.createAudioFile("circle_recording", "aac")
        // The file name is fixed, so a new recording overwrites the previous one.
        recorder.start(outputFile)
        startTimer()
        _recordingState.value = RecordingState.RECORDING_STARTED
        // A fresh recording state starts at a duration of 0 with two null states. The timer and
        // stopVoiceRecorder fill those states later.
        _recordingDataState.value = RecordingDataState(
            mutableStateOf(0L),
            mutableStateOf(null),
            mutableStateOf(null)
        )
    }

    /**
     * The order matters: playback stops, the file is deleted, the recorder stops, the timer
     * resets, and the recording state and data are cleared. After this, a new recording can start
     * at once.
     */
    fun cancelVoiceRecorder() {
        playbackManager.pause()
        playbackManager.clearAudio()
        storageManager.deleteAudioFile("circle_recording")
        recorder.stop()
        stopTimer()
        recordedLocalAudio = null
        _recordingState.value = RecordingState.READY_TO_RECORD
        _recordingDataState.value = null
    }

    /**
     * The timer's first tick comes after one second, so for example a 1.5-second press has a
     * timerValue of 1 and is discarded.
     */
    fun stopVoiceRecorder() {
        // Recordings shorter than two seconds are discarded
        if (timerValue < 2) {
            cancelVoiceRecorder()
            return
        }
        recorder.stop()
        stopTimer()
        //set recorded audio
        val audioFile: File? = storageManager.getAudioFile("circle_recording")
       Timber.tag("AudioFileDebug").d(audioFile?.name.toString())
        // If the file cannot be found, the state stays RECORDING_STARTED after the recorder and
        // timer have stopped.
        if (audioFile == null) {
            Timber.tag("AudioFileDebug").d("Retrieved Audio File is null")
        } else {
            viewModelScope.launch {
                val audio = storageManager.getAudioMetaData(audioFile, true)
                recordedLocalAudio = audio
                // This assignment also reaches the loadAudioIntoPlay collector, which loads and
                // plays the new recording.
                playingLocalAudio = audio
                _recordingState.value = RecordingState.RECORDING_SUCCESS
                _recordingDataState.value?.recordedAudioWaveFormData?.value =
                    WaveFormData(audio.amplitude)
            }
        }


    }

    internal fun startTimer() {
        // A running timer is left alone, so repeated starts do not count seconds twice.
        if (timerJob?.isActive == true) return
        timerJob = viewModelScope.launch {
            // Ticks begin after the first full second. For example, after 3.2 seconds, both
            // timerValue and the recording duration read 3.
            delay(1000)
            while (true) {
                _startTime++
                timerValue = _startTime
                _recordingDataState.value?.recordingAudioDurationSec?.value = timerValue
                delay(1000)
            }
        }.apply {
            start()
        }
    }

    internal fun stopTimer() {
        // The counter and the displayed value go back to 0 right away, and the job reference is
        // dropped once it is cancelled.
        timerJob?.cancel()
        _startTime = 0
        timerValue = 0
        timerJob?.let {
            if (it.isCancelled) {
                timerJob = null
            }
        }
    }

    fun uploadAttachment(
        replyId: String = "",
        uri: Uri,
        mimeType: String?,
        forceFileName: String? = null,
    ) {
        // The upload runs in viewModelScope, so it is not started after the view model has been
        // cleared.
        viewModelScope.launch {
            sendAttachment(uri, mimeType, replyId = replyId, forceFileName = forceFileName)
        }
    }

    /**
     * The circle's members are turned into Sender entries and added to the service-id to
     * external-id map. Errors are ignored.
     */
    internal fun getCircleMembers() {
        viewModelScope.launch {
            val operationResult = getCircleMembersUseCase.execute(circleId)
            if (operationResult is OperationResult.Success) {
                val circleMembersResponse = operationResult.data

                circleMembersResponse?.data?.map{
                    Sender(id = it.id, externalIds = it.externalIds, isOnline = it.isOnline, lastSeen = it.lastSeen)
                }
                    ?.let {
                        circlesGetUserInfoUseCase.addToExternalIdMap(
                            it
                        )
                    }

            }
        }
    }

    fun getCircleById(intentCircleId:String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            _circle.value = GetCircleInfo.Loading
            // The view model's circleId takes precedence, and the argument is used only when
            // circleId is empty.
            val result = getCircleByIdUseCase.execute(circleId.ifEmpty { intentCircleId })
            if (result is OperationResult.Success) {
                val circleDetailsArgumentsData : ArrayList<CircleDetailsArgumentsData> = arrayListOf()
                // Success with no data publishes an empty list. Otherwise, one circle is built.
                // Waitlist membership requires both a waitlistId and a match in the cached
                // waitlist, and joinForFree requires the type "FREE".
                result.data?.data?.let { data->
                    val isWaitListMember = data.waitlistId != null && isUserInWaitlist(data.id ?: "")
                    val memberPart = isUserJoinedCircle(data.id ?: "")
                    circleDetailsArgumentsData.add(CircleDetailsArgumentsData(
                        circleId = data.id?:"",
                        circleTitle = data.name?:"",
                        description = data.description?:"",
                        imgUrl = data.thumbnail?:"",
                        date = data.startDate?:"",
                        joinForFree = data.type == "FREE",
                        alreadyJoined = memberPart,
                        memberCount = data.memberCount?:0,
                        waitListId = data.waitlistId?:"",
                        isWaitList = isWaitListMember,
                        userStatus = data.userStatus ?:""
                    ))
                    // Storing powerUsers here turns on the role checks, and the host and owner
                    // names are loaded from it.
                    powerUsers = data.powerUsers
                    updatesHostAndOwners()
                }
                _circle.value = GetCircleInfo.Success(data = circleDetailsArgumentsData)
            }else if(result is OperationResult.Error){
                _circle.value = GetCircleInfo.Error(result.message.toString())
            }
        }
    }

    /**
     * Both checks read only cached lists, and return false when no cache exists.
     */
    internal fun isUserInWaitlist(circleId: String): Boolean {
        return repository.getCachedMyWaitlist()?.data?.any { it.id == circleId } ?: false
    }

    internal fun isUserJoinedCircle(circleId: String): Boolean {
        return repository.getCachedMyCircles()?.data?.any { it.id == circleId } ?: false
    }

    /**
     * The first value is true whenever the request for the first page of the user's circles
     * succeeds, the second whenever the waitlist request succeeds, even if the list is empty.
     */
    suspend fun loadUserCircleStatuses(): Pair<Boolean, Boolean> {
        // Only the first page of up to 10 circles is requested, and the flag reflects request
        // success, not membership.
        val isJoinedLoaded = repository.getMyCircles(1, 10) is OperationResult.Success
        val myWaitlistResult = repository.getMyWaitList()
        val isWaitlisted = myWaitlistResult is OperationResult.Success
        return Pair(isJoinedLoaded, isWaitlisted)
    }

    fun saveMedia(message: MessageItemState) {
        viewModelScope.launch {
            SaveMediaAction(message, this@CirclesViewModel).run()
        }
    }

    /**
     * Refreshes the joined and waitlist requests, then combines their success with the cached
     * lookups. A failed request forces its flag to false. Without a loaded circle, nothing
     * changes.
     */
    suspend fun syncCircleStatusForId(circleId: String) {
        val (userIsJoinedToCircle, userIsInWaitlist) = loadUserCircleStatuses()
        val currentCircles = (_circle.value as? GetCircleInfo.Success)?.data ?: emptyList()
        if (currentCircles.isEmpty()) return

        val newIsInWaitlist = userIsInWaitlist && isUserInWaitlist(circleId)
        val newIsJoined = userIsJoinedToCircle && isUserJoinedCircle(circleId)

        val updated = currentCircles.map { it ->
            if (it.circleId == circleId) {
                // Only the circle with this id changes; other circles keep their existing state.
                it.copy(
                    isWaitList = newIsInWaitlist,
                    alreadyJoined = newIsJoined
                )
            } else it
        }
        if (updated.isNotEmpty()) {
            _circle.value = GetCircleInfo.Success(updated)
        }
    }

    // Resolves the hosts' and owners' external ids, loads their profiles and publishes their full names.
    internal fun updatesHostAndOwners() {
        // Host and owner service ids without a known external id are skipped. The names list is
        // replaced even when the request fails, which leaves it empty. Each name is the first
        // name, followed by the last name when one exists.
        viewModelScope.launch {
            val users = powerUsers ?: return@launch
            val externalIds = mutableListOf<String>()
            users.HOST?.userId?.forEach { serviceId ->
                circlesGetUserInfoUseCase.serviceIdToExternalIdMap.value[serviceId]?.let { externalIds.add(it) }
            }
            users.OWNER?.userId?.forEach { serviceId ->
                circlesGetUserInfoUseCase.serviceIdToExternalIdMap.value[serviceId]?.let { externalIds.add(it) }
            }
            val names = mutableListOf<String>()
            val result = circlesGetUserInfoUseCase.getUserInformation(UserIdsRequest(externalIds))
            if (result is OperationResult.Success) {
                result.data?.data?.users?.forEach { user ->
                    userMap[user.chatServiceId ?: ""] = user
                    names.add("${user.firstName}${user.lastName?.let { " $it" } ?: ""}")
                }
            }
            _hostAndOwnerNames.value = names
        }
    }

    fun toggleHostMessagesFilter() {
        viewModelScope.launch {
            _isHostMessages.value = !_isHostMessages.value
            // The running load is cancelled and both loading flags are reset by hand, because a
            // cancelled loader does not clear its own flag.
            getMessagesJob?.cancel()
            _uiMessages.clear()
            _isLoadingNewMessages.value = false
            _isLoadingNextMessages.value = false
            // hasNextMessages is set back to true, so the filtered view can page again from the
            // top.
            hasNextMessages = true
            getNewMessages()
        }
    }

    /**
     * Unlike the pin checks, moderators count here as power users too. A null powerUsers or
     * current user id gives false.
     */
    fun isCurrentUserPowerUser(): Boolean {
        return powerUsers?.let {
            val isAdmin = it.ADMIN?.userId?.contains(currentUserId) ?: false
            val isHost = it.HOST?.userId?.contains(currentUserId) ?: false
            val isOwner = it.OWNER?.userId?.contains(currentUserId) ?: false
            val isModerator = it.MODERATOR?.userId?.contains(currentUserId) ?: false
            isAdmin || isHost || isOwner || isModerator
        } ?: false
    }

    fun isCurrentOwner(): Boolean {
        return powerUsers?.let {
            it.OWNER?.userId?.contains(currentUserId)
        } ?: false
    }

    fun unpinMessageFromUI(message: MessageItemState) {
        unpinMessage(message.id)
    }

    fun dismissPinnedMessageFromUI(message: MessageItemState) {
        dismissPinnedMessage(message.id)
    }

    /**
     * Fetches the circle's pinned messages from the backend and passes them to [callback],
     * reusing items already in _uiMessages and creating placeholder items for the rest.
     */
    fun getAllHistoricalPinnedMessages(callback: (List<MessageItemState>) -> Unit) {
        // The request asks for active = false. Every failure path still calls the callback, with
        // an empty list.
        viewModelScope.launch {
            try {
                val result = getAllPinnedMessagesUseCase.execute(
                    circleId = circleId,
                    active = false
                )

                if (result !is OperationResult.Success) {
                    Timber.tag("PinnedMessages").d("Failed to get historical pins: ${(result as? OperationResult.Error)?.message}")
                    Timber.tag("PinnedMessages").d("Failed to get historical pins: ${(result as? OperationResult.Error)?.message}")
                    callback(emptyList())
                    return@launch
                }


                val response = result.data
                val pinnedMessages = response?.data

                Timber.tag("PinnedMessages").d("API returned ${pinnedMessages?.size ?: 0} historical pinned messages")


                // Filter to only include messages that are actually pinned (have pinned != null)
                val actuallyPinnedMessages = pinnedMessages?.filter {
                    // Entries whose pinned attribute is null are dropped, and an empty result
                    // calls the callback with an empty list.
                    it.attributes?.pinned != null
                }

                if (actuallyPinnedMessages.isNullOrEmpty()) {
                    Timber.tag("PinnedMessages").d("No historical pins found")
                    callback(emptyList())
                    return@launch
                }

                // Try to find existing messages in _uiMessages, or create placeholder items
                val historicalPins = mutableListOf<MessageItemState>()
                // Entries without an id are skipped. An exception while building one placeholder
                // skips only that entry.
                actuallyPinnedMessages.forEach { pinnedMsg ->
                    val messageId = pinnedMsg.id ?: return@forEach

                    // Try to find existing message in _uiMessages first
                    val existingMessage = _uiMessages.find { it.id == messageId }

                    if (existingMessage != null) {
                        // Use existing message
                        historicalPins.add(existingMessage)
                        Timber.tag("PinnedMessages").d("Found existing message for historical pin: $messageId")
                        Timber.tag("PinnedMessages").d("Found existing message for historical pin: $messageId")
                    } else {
                        // Create a placeholder item from API response
                        // This ensures we show all historical pins even if they're not in local state
                        try {
                            // The sender's first external id is used to look up the profile, and
                            // an unknown sender is shown as "Unknown User" without a picture.
                            val senderId = pinnedMsg.sender?.externalIds?.firstOrNull()?.toString() ?: ""
                            val userFromMap = userMap[senderId]
                            val senderName = userFromMap?.let {
                                "${it.firstName} ${it.lastName}"
                            } ?: "Unknown User"
                            val senderPicture = userFromMap?.urlPicture ?: ""

                            // Messages without attachments, or with an unknown attachment type, are shown as text
                            val attachment = pinnedMsg.attributes?.attachments?.firstOrNull()
                            // Placeholder audio starts as not downloaded and paused, with no
                            // waveform. Text without content shows "[Content unavailable]", and
                            // placeholders are never editable.
                            val content = if (attachment != null) {
                                when (attachment.type) {
                                    "audio" -> MessageItemState.Content.AudioMessageItemState(
                                        attachment.mediaUrl,
                                        null,
                                        "",
                                        attachment.duration?.toInt(),
                                        mutableStateOf(false),
                                        mutableStateOf(false),
                                        mutableStateOf<Float?>(null),
                                        mutableStateOf(true),
                                        mutableStateOf(0f),
                                    )

                                    "document" -> MessageItemState.Content.FileMessageItemState(
                                        url = attachment.mediaUrl,
                                        name = attachment.fileName
                                            ?: "File",
                                        size = "",
                                        isDownloadStarted = mutableStateOf(false),
                                    )

                                    "video" -> MessageItemState.Content.VideoMessageItemState(
                                        url = attachment.mediaUrl,
                                        thumbnailUrl = attachment.imageUrl,
                                        durationSec = attachment.duration?.toInt(),
                                    )

                                    "image" -> MessageItemState.Content.ImageMessageItemState(
                                        url = attachment.mediaUrl,
                                    )

                                    else -> MessageItemState.Content.TextMessageItemState(
                                        text = pinnedMsg.content ?: "[Content unavailable]",
                                        isEdited = mutableStateOf(false),
                                        isEditable = mutableStateOf(false),
                                    )

                                }
                            } else {
                                MessageItemState.Content.TextMessageItemState(
                                    text = pinnedMsg.content ?: "[Content unavailable]",
                                    isEdited = mutableStateOf(false),
                                    isEditable = mutableStateOf(false),
                                )
                            }
                            val sender = pinnedMsg.sender?.id ?: ""
                            val replyId = pinnedMsg.parentMessageId ?: ""
                            val timestamp = pinnedMsg.sentAt ?: ""
                            // The timestamp is formatted for display here, so placeholder dates
                            // follow the reply-item format, not the raw timestamp.
                            val sentAt = Utils.transformUTCDateTime(
                                dateTime = timestamp,
                                format = "MMM d, h:mm a z"
                            )

                            val placeholderItem = MessageItemState(
                                id = messageId,
                                senderId = sender,
                                senderAvatarUrl = senderPicture,
                                senderName = senderName,
                                sentDate = sentAt,
                                isAdmin = false,
                                isHost = false,
                                isOwner = false,
                                content = content,
                                status = null,
                                adminColor = null,
                                hostColor = null,
                                ownerColor = null,
                                replyId = replyId,
                                isPinned = true,
                            )
                            historicalPins.add(placeholderItem)
                            Timber.tag("PinnedMessages").d("Created placeholder for historical pin: $messageId")
                            Timber.tag("PinnedMessages").d("Created placeholder for historical pin: $messageId")
                        } catch (e: Exception) {
                            Timber.e(e, "Error creating placeholder for historical pin: $messageId")
                        }
                    }
                }

                Timber.tag("PinnedMessages").d("Returning ${historicalPins.size} historical pins")
                callback(historicalPins)

            } catch (e: Exception) {
                Timber.e(e, "Error loading historical pinned messages: ${e.message}")
                callback(emptyList())
            }
        }
    }

    /**
     * Called when the screen is resumed
     */
    fun onScreenResume() {
        val currentTime = System.currentTimeMillis()
        // For example, a second resume 600 ms after the last accepted one is ignored.
        if (currentTime - lastResumeTime < 1000) {
            Timber.tag("WebSocket").d("Skipping resume due to debounce")
            return
        }
        lastResumeTime = currentTime

        viewModelScope.launch {
            Timber.tag("PinnedMessages").d("Reloading active pinned messages on screen resume")
            // Active pins are reloaded on every accepted resume, before the reconnect decision.
            loadAllPinnedMessages(active = true)

            val pendingMessages = _uiMessages.filter { message ->
                message.content is MessageItemState.Content.TextMessageItemState
            }

            val currentTime = System.currentTimeMillis()
            // lastActiveTimestamp starts at construction, and each accepted resume resets it.
            val timeSinceLastActive = currentTime - lastActiveTimestamp
            lastActiveTimestamp = currentTime
            val token = minnectPreferences.accessToken
            // A token counts as valid only when its exp claim parses as seconds and lies in the
            // future. For example, exp 100 becomes 100_000 ms. An empty token, a missing claim, or
            // an unparseable claim counts as expired.
            val isTokenValid = if (token.isNotEmpty()) {
                val expClaim = getClaimsFromJwt(token, "exp")
                if (expClaim != null && expClaim.isNotEmpty()) {
                    try {
                        val expMillis = expClaim.toLong() * 1000
                        val expired = currentTime >= expMillis
                        if (expired) {
                            Timber.tag("WebSocket").d("Token expired: exp=$expMillis, current=$currentTime")
                        }
                        !expired
                    } catch (e: NumberFormatException) {
                        Timber.tag("WebSocket").e("Failed to parse token expiration time: $expClaim")
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }

            val isTokenExpired = !isTokenValid
            // The session counts as active only when both the local flag and the socket manager
            // agree.
            val isSessionActive = _isConnected.value && webSocketManager.isSessionActive()
            // A reconnect happens after more than 5 minutes away, which is 300_000 ms, or with an
            // expired token or an inactive session.
            val shouldReconnect =
                timeSinceLastActive > 5 * 60 * 1000 || isTokenExpired || !isSessionActive

            if (shouldReconnect) {
                Timber.tag("WebSocket").d(
                    "%snull",
                    "Reconnecting on resume: timeSinceLastActive=$timeSinceLastActive, " +
                            "isTokenValid=$isTokenValid, isTokenExpired=$isTokenExpired, "
                )
                // establishConnection itself saves and re-adds the text messages, so the restore
                // below runs only when no reconnect was needed.
                establishConnection()
                return@launch
            }

            // Text messages that went missing during the resume are put back at the top after 100
            // ms.
            if (pendingMessages.isNotEmpty()) {
                delay(100)

                pendingMessages.forEach { pendingMessage ->
                    if (!_uiMessages.any { it.id == pendingMessage.id }) {
                        _uiMessages.add(0, pendingMessage)
                    }
                }
            }
        }
    }

    /**
     * Handles reading messages when user is in the chat screen
     * Sends a read receipt through the webSocketManager every 5 seconds when the read message changed
     */
    internal fun readMessages() {
        // Track the last read message to avoid sending too many read receipts
        var lastReadMessageId = ""
        // Each call launches its own endless loop with its own lastReadMessageId, and that loop
        // checks every 5 seconds after a first 5-second wait.
        viewModelScope.launch(Dispatchers.Main) {
            delay(5000)
            while (true) {
                if (_uiMessages.isNotEmpty()) {
                    val mostRecentMessage = _uiMessages.firstOrNull()
                    val id = mostRecentMessage?.id
                    // A receipt is sent only when the top message has changed since the last one
                    // sent.
                    if (id != null && id != lastReadMessageId) {
                        val latestMessage = _uiMessages.find { it.id == id }
                        // Own messages need no receipt; prefer the newest message from someone else
                        val messageToRead = if (latestMessage?.senderId == currentUserId) {
                            _uiMessages.firstOrNull { it.senderId != currentUserId } ?: latestMessage
                        } else {
                            latestMessage
                        }
                        // If the preferred message was already sent, nothing is sent again.
                        if (messageToRead != null && messageToRead.id != lastReadMessageId) {
                            val readMessage = CircleReadMessage(
                                lastMessageId = messageToRead.id,
                                circleId = circleId
                            )
                            webSocketManager.sendActionMessage(readMessage)
                            lastReadMessageId = messageToRead.id
                            Timber.tag("CirclesVM").d("Marked message as read: ${messageToRead.id}")
                        }
                    }
                }

                delay(5000)
            }
        }
    }

    /**
     * Pin a message in the circle (hosts, admins and owners only)
     */
    fun pinMessage(messageId: String, duration: PinDuration) {
        viewModelScope.launch {
            // Permission check
            val isAdmin = powerUsers?.ADMIN?.userId?.contains(currentUserId) == true
            val isHost = powerUsers?.HOST?.userId?.contains(currentUserId) == true
            val isOwner = powerUsers?.OWNER?.userId?.contains(currentUserId) == true
            
            // Moderators are not allowed here, and while powerUsers or currentUserId is null,
            // every check fails.
            if (!isAdmin && !isHost && !isOwner) {
                _toastMessage.value = "Only hosts and admins can pin messages"
                return@launch
            }
            
            // Only messages already in the loaded list can be pinned.
            val msg = _uiMessages.firstOrNull { it.id == messageId }
            if (msg == null) {
                _toastMessage.value = "Message not found"
                return@launch
            }
            
            // Calculate expiration time based on duration
            val expiresAt = when (duration) {
                // The expiry is an absolute time in milliseconds. For example, ONE_HOUR adds
                // 3_600_000 ms to now, and PERMANENT gives null, which means no expiry entry.
                PinDuration.THIRTY_MINUTES -> System.currentTimeMillis() + 30 * 60 * 1000L
                PinDuration.ONE_HOUR -> System.currentTimeMillis() + 60 * 60 * 1000L
                PinDuration.FOUR_HOURS -> System.currentTimeMillis() + 4 * 60 * 60 * 1000L
                PinDuration.ONE_DAY -> System.currentTimeMillis() + 24 * 60 * 60 * 1000L
                PinDuration.ONE_WEEK -> System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L
                PinDuration.PERMANENT -> null
            }
            
            // The state is updated before anything is sent, so the banner appears at once. A
            // socket send is not rolled back.
            _pinnedMessage.value = msg
            _pinDuration.value = duration
            _pinExpiresAt.value = expiresAt
            
            // A message that is already listed is not added a second time, but its expiry is still
            // replaced below.
            val updated = _pinnedMessages.value.toMutableList()
            if (!updated.any { it.id == msg.id }) {
                updated.add(0, msg)
                _pinnedMessages.value = updated
            }
            
            val expiryMap = _pinExpiryMap.value.toMutableMap()
            // A permanent pin removes any earlier expiry, so the checker will not drop it.
            if (expiresAt != null) {
                expiryMap[messageId] = expiresAt
            } else {
                expiryMap.remove(messageId)
            }
            _pinExpiryMap.value = expiryMap
            
            // If connected, send via WebSocket
            if (webSocketManager.isConnected()) {
                val pinMessage = CirclePinMessage(
                    circleId = circleId,
                    messageId = messageId,
                    duration = duration.value
                )
                webSocketManager.sendActionMessage(pinMessage)
            } else {
                // Fallback to REST API
                try {
                    val pinRequest = PinMessageRequest(duration = duration.value)
                    val result = pinMessageUseCase.execute(circleId, messageId, pinRequest)
                    // A failure clears the banner slot, the duration and the expiry, even if a
                    // different message held the slot before, and removes this message from the
                    // list and the expiry map.
                    if (result is com.lanlenor.valuetainment.base.OperationResult.Error) {
                        _toastMessage.value = "Failed to pin message: ${result.message}"
                        // Remove from pinned state
                        _pinnedMessage.value = null
                        _pinDuration.value = null
                        _pinExpiresAt.value = null
                        _pinnedMessages.value = _pinnedMessages.value.filter { it.id != messageId }
                        val expiryMap = _pinExpiryMap.value.toMutableMap()
                        expiryMap.remove(messageId)
                        _pinExpiryMap.value = expiryMap
                    } else if (result is OperationResult.Success) {
                        Timber.tag("PinnedMessages").d("Successfully pinned message via REST API: $messageId")
                        // On success, the banner and the list are filled again from the loaded
                        // message, in case another update changed them while the request ran.
                        val foundMessage = _uiMessages.find { it.id == messageId }
                        if (foundMessage != null) {
                            if (_pinnedMessage.value?.id != messageId) {
                                _pinnedMessage.value = foundMessage
                            }
                            val currentPinnedMessages = _pinnedMessages.value.toMutableList()
                            if (!currentPinnedMessages.any { it.id == messageId }) {
                                currentPinnedMessages.add(0, foundMessage)
                                _pinnedMessages.value = currentPinnedMessages
                            }
                        }
                    }
                } catch (e: Exception) {
                    _toastMessage.value = "Failed to pin message: ${e.message}"
                    // Remove from pinned state
                    _pinnedMessage.value = null
                    _pinDuration.value = null
                    _pinExpiresAt.value = null
                    _pinnedMessages.value = _pinnedMessages.value.filter { it.id != messageId }
                    val expiryMap = _pinExpiryMap.value.toMutableMap()
                    expiryMap.remove(messageId)
                    _pinExpiryMap.value = expiryMap
                }
            }
        }
    }

    /**
     * Unpinning is restricted to admins, hosts and owners. The pin state is removed optimistically
     * first, and the previous values are kept so that a failed REST call can restore them.
     */
    internal fun unpinMessage(messageId: String) {
        viewModelScope.launch {
            // Block if not authorized (only hosts/admins)
            val isAdmin = powerUsers?.ADMIN?.userId?.contains(currentUserId) == true
            val isHost = powerUsers?.HOST?.userId?.contains(currentUserId) == true
            val isOwner = powerUsers?.OWNER?.userId?.contains(currentUserId) == true
            if (!isAdmin && !isHost && !isOwner) {
                _toastMessage.value = "Only hosts and admins can unpin messages"
                return@launch
            }
            // Optimistic UI update for pinned message and list
            val originalPinnedMessage = _pinnedMessage.value
            val originalPinDuration = _pinDuration.value
            val originalExpiresAt = _pinExpiresAt.value
            val originalPinnedMessages = _pinnedMessages.value
            val originalPinExpiryMap = _pinExpiryMap.value

            // The banner slot is cleared only when it shows this message. The list and the expiry
            // map always lose the message.
            if (_pinnedMessage.value?.id == messageId) {
                _pinnedMessage.value = null
                _pinDuration.value = null
                _pinExpiresAt.value = null
            }
            _pinnedMessages.value = _pinnedMessages.value.filterNot { it.id == messageId }
            _pinExpiryMap.value = _pinExpiryMap.value.toMutableMap().apply { remove(messageId) }

            // Send unpin via WebSocket if connected
            if (webSocketManager.isConnected()) {
                // The socket path returns without a confirmation, so the optimistic removal stays.
                webSocketManager.sendActionMessage(
                    CircleUnpinMessage(
                        circleId = circleId,
                        messageId = messageId
                    )
                )
                return@launch
            }

            // REST API fallback
            try {
                // Success needs no further work, and an error restores the saved list and expiry
                // map. The banner slot is restored only when it held this message.
                when (val unpinResult = unpinMessageUseCase.execute(circleId, messageId)) {
                    is com.lanlenor.valuetainment.base.OperationResult.Success -> {
                        // Success - state already updated optimistically
                    }
                    is com.lanlenor.valuetainment.base.OperationResult.Error -> {
                        _toastMessage.value = "Failed to unpin message: ${unpinResult.message}"
                        // Rollback on error
                        if (originalPinnedMessage?.id == messageId) {
                            _pinnedMessage.value = originalPinnedMessage
                            _pinDuration.value = originalPinDuration
                            _pinExpiresAt.value = originalExpiresAt
                        }
                        _pinnedMessages.value = originalPinnedMessages
                        _pinExpiryMap.value = originalPinExpiryMap
                    }
                }
            } catch (e: Exception) {
                _toastMessage.value = "Failed to unpin message: ${e.message}"
                // Rollback on error
                if (originalPinnedMessage?.id == messageId) {
                    _pinnedMessage.value = originalPinnedMessage
                    _pinDuration.value = originalPinDuration
                    _pinExpiresAt.value = originalExpiresAt
                }
                _pinnedMessages.value = originalPinnedMessages
                _pinExpiryMap.value = originalPinExpiryMap
            }
        }
    }

    /**
     * Dismissing clears only the banner slot for this message. The pinned list and the expiry map
     * stay unchanged, and no role check applies.
     */
    internal fun dismissPinnedMessage(messageId: String) {
        viewModelScope.launch {
            // Optimistic UI - remove locally
            val originalPinnedMessage = _pinnedMessage.value
            val originalPinDuration = _pinDuration.value
            val originalExpiresAt = _pinExpiresAt.value
            // If another message occupies the banner, nothing changes locally, but the dismissal
            // is still sent.
            if (_pinnedMessage.value?.id == messageId) {
                _pinnedMessage.value = null
                _pinDuration.value = null
                _pinExpiresAt.value = null
            }

            // If connected, send WS action
            if (webSocketManager.isConnected()) {
                webSocketManager.sendActionMessage(
                    CircleDismissPin(
                        circleId = circleId,
                        messageId = messageId
                    )
                )
                return@launch
            }

            // REST API fallback
            try {
                // Only this REST path shows a confirmation toast. A failure restores the banner
                // slot when it held this message.
                when (val dismissResult = dismissPinnedMessageUseCase.execute(circleId, messageId)) {
                    is com.lanlenor.valuetainment.base.OperationResult.Success -> {
                        _toastMessage.value = "Pin dismissed"
                    }
                    is com.lanlenor.valuetainment.base.OperationResult.Error -> {
                        _toastMessage.value = "Failed to dismiss pin: ${dismissResult.message}"
                        // Rollback on error
                        if (originalPinnedMessage?.id == messageId) {
                            _pinnedMessage.value = originalPinnedMessage
                            _pinDuration.value = originalPinDuration
                            _pinExpiresAt.value = originalExpiresAt
                        }
                    }
                }
            } catch (e: Exception) {
                _toastMessage.value = "Failed to dismiss pin: ${e.message}"
                // Rollback on error
                if (originalPinnedMessage?.id == messageId) {
                    _pinnedMessage.value = originalPinnedMessage
                    _pinDuration.value = originalPinDuration
                    _pinExpiresAt.value = originalExpiresAt
                }
            }
        }
    }

    fun loadAllPinnedMessages(active: Boolean = true) {
        // The loader runs in viewModelScope, so every call starts an independent load. The active
        // flag is passed on unchanged.
        viewModelScope.launch { LoadAllPinnedMessages(active, this@CirclesViewModel).load() }
    }

    /**
     * Periodic pin expiration checker
     * Runs every 10 seconds to detect and remove expired pins
     */
    internal fun startPinExpirationChecker() {
        // Runs on the default dispatcher until the scope is cancelled. Because polling happens
        // every 10 seconds, a pin can outlive its expiry by up to 10 seconds.
        viewModelScope.launch(Dispatchers.Default) {
            while (true) {
                delay(10_000L) // Check every 10 seconds
                Timber.tag("PinnedMessages").d("Running pin expiration checker...")


                val now = System.currentTimeMillis()
                // Expired entries are removed from a working copy. For example, an entry that
                // expires 5 seconds after a check is removed on the next check.
                val updated = _pinExpiryMap.value.toMutableMap()
                val expiredIds = mutableListOf<String>()

                // Identify expired pins (iterate a copy so entries can be removed)
                updated.toMap().forEach { (id, expiryTime) ->
                    if (now >= expiryTime) {
                        Timber.tag("PinnedMessages").d("Pin $id has expired (expiry: $expiryTime, current: $now)")
                        Timber.tag("PinnedMessages").d("Pin $id has expired (expiry: $expiryTime, current: $now)")
                        expiredIds.add(id)
                        updated.remove(id)
                    }
                }

                // Apply changes on Main thread
                if (expiredIds.isNotEmpty()) {
                    // State changes are applied on the main dispatcher, and only when at least one
                    // pin expired, so most runs change nothing.
                    withContext(Dispatchers.Main) {
                        removeExpiredPins(expiredIds, updated)
                    }
                }
            }
        }
    }

    private companion object {
        private const val RECORDING_FILE_EXT = "aac"

        /**
         * Sentinel value indicating no messages are being processed.
         */
        private const val NO_MESSAGES_TO_PROCESS = -1

        private const val JWT_EXP_CLAIM = "exp"
        /**
         * This is the claim name that the init block reads from the access token to fill the
         * current user id.
         */
        private const val JWT_USER_ID_CLAIM = "userId"
        private const val REFRESH_THRESHOLD_MS = 5 * 60 * 1000


    }

}
