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

/**
 * Holds chat, audio, upload and pinning state for the single circle named by circleId. Every flow
 * and map here is per instance and is kept only in memory.
 */
class CirclesViewModel(
    private val repository: CirclesRepository,
    internal val webSocketManager: WebSocketManager,
    internal val websocketMessageDataStore: WebSocketMessageDataStore,
    internal val circleId: String,
    private val getCircleMembersUseCase: CircleMembersUseCase,
    private val chatHistoryUseCase: ChatHistoryUseCase,
    private val replyChatHistoryUseCase: ReplyChatHistoryUseCase,
    internal val circlesGetUserInfoUseCase: CirclesGetUserInfoUseCase,
    internal val mediaDownloadService: MediaDownloadService,
    internal val storageManager: LocalStorageManager,
    internal val playbackManager: AudioPlaybackManager,
    private val circleMemberInfoUseCase: CircleMemberInfoUseCase,
    internal val mediaUploadController: MediaUploadController,
    private val recorder: AndroidAudioRecorder,
    private val getCircleByIdUseCase: GetCircleByIdUseCase,
    private val minnectPreferences: MinnectPreferences,
    private val reactToMessageUseCase: ReactToMessageUseCase,
    private val pinMessageUseCase: PinMessageUseCase,
    private val unpinMessageUseCase: UnpinMessageUseCase,
    private val dismissPinnedMessageUseCase: DismissPinnedMessageUseCase,
    internal val getAllPinnedMessagesUseCase: GetAllPinnedMessagesUseCase,
) : ViewModel() {

    /**
     * Current user ID, resolved from the access token claims.
     */
    internal var _currentUserId: String? = null

    /**
     * Starts as Loading, so observers see a loading state before any circle data is fetched.
     */
    private val _circle = MutableStateFlow<GetCircleInfo>(GetCircleInfo.Loading)
    val circle: StateFlow<GetCircleInfo> = _circle

    // Raw message data
    internal val _messages = MutableStateFlow<List<WebSocketMessage>>(emptyList())
    val messages: StateFlow<List<WebSocketMessage>> = _messages

    // Expose _uiMessages directly as SnapshotStateList
    // This allows Compose to observe direct mutations and trigger recompositions automatically
    internal val _uiMessages = androidx.compose.runtime.mutableStateListOf<MessageItemState>()
    val uiMessages: SnapshotStateList<MessageItemState> = _uiMessages

    private val _selectedMessageId = MutableStateFlow<String?>(null)


    private var getMessagesJob: Job? = null
    /**
     * While true, incoming circle messages are dropped and counted in numberOfMissedMessages
     * instead of being delivered.
     */
    private val _isLoadingNextMessages = MutableStateFlow(false)
    val isLoadingNextMessages: StateFlow<Boolean> = _isLoadingNextMessages

    private val _isLoadingNewMessages = MutableStateFlow(false)
    val isLoadingNewMessages: StateFlow<Boolean> = _isLoadingNewMessages

    private var isMessagesFilterCompleted = false
    /**
     * Starts true so the first page request is allowed before any response has shown whether more
     * pages exist.
     */
    private var hasNextMessages = true

    internal var numberOfMissedMessages = 0

    internal val _isConnected = MutableStateFlow(false)
    val isConnected: StateFlow<Boolean> = _isConnected

    private val _scrollToBottom = MutableStateFlow<Boolean>(false)

    val serviceIdToExternalIdMap: StateFlow<Map<String, String>> =
        circlesGetUserInfoUseCase.getServiceIdToExternalIdMap()
    private val userMap = mutableStateMapOf<String, User>()


    private val _isHostMessages: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var lastResumeTime: Long = 0L
    private val _hostAndOwnerNames = MutableStateFlow<List<String>>(emptyList())
    val hostAndOwnerNames: StateFlow<List<String>> = _hostAndOwnerNames
    /**
     * Holds -1 until some messages are being processed, so it is distinguishable from a real count
     * of zero.
     */
    private var processingMessageCount = NO_MESSAGES_TO_PROCESS

    /**
     * Raw socket payloads are matched by a plain substring test on circleId, so any message whose
     * text contains the ID anywhere passes, not only ones whose circle field equals it. Because
     * sharing starts eagerly, this filter counts and drops messages from construction onward, even
     * before any UI collects the flow.
     */
    private val circleMessages: StateFlow<WebSocketMessage.NewMessageReceived?> = websocketMessageDataStore.getMessage()
        .filter { it.contains(circleId) }
        .filter { message ->
            if (_isLoadingNextMessages.value) {
                // Messages arriving while the next page is loading are counted here and dropped
                // rather than emitted. numberOfMissedMessages grows once per dropped message; for
                // example, three arrivals during one page load leave it at 3.
                numberOfMissedMessages += 1
                return@filter false
            } else {
                return@filter true
            }
        }
        .map {
            // Only messages that passed both filters are parsed, so dropped ones cost no JSON
            // work. The value is null until the first matching message arrives.
            Gson().fromJson(it, WebSocketMessage.NewMessageReceived::class.java)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    private val _currentUploadId = MutableStateFlow<Long?>(null)

    private val _recordingState =
        MutableStateFlow<RecordingState>(RecordingState.READY_TO_RECORD)
    val recordingState: StateFlow<RecordingState> = _recordingState

    private val _recordingDataState =
        MutableStateFlow<RecordingDataState?>(null)
    val recordingDataState: StateFlow<RecordingDataState?> = _recordingDataState


    private var playingAudioMessage: MessageItemState? = null
    private val downloadMap: SnapshotStateMap<String, DownloadEvents> = mediaDownloadService.getDownloadQueue()
    internal var localAudios = mutableStateMapOf<String, LocalAudio>()

    /**
     * Backed by Compose state, so composables that read these values recompose when they change.
     */
    private var isCurrentlyPlaying by mutableStateOf(false)
    private var playingAudioProgress by mutableFloatStateOf(0f)
    private var playingLocalAudio by mutableStateOf<LocalAudio?>(null)
    private var recordedLocalAudio by mutableStateOf<LocalAudio?>(null)


    private var isPlayOnHold = false
    internal val _remotePlayMessage =
        MutableStateFlow<MessageItemState?>(null)
    val remotePlayMessage = _remotePlayMessage.asStateFlow()


    private var startTime = 0L

    private var isReplyClicked = false
    internal var timerJob: Job? = null
    internal var readTrackingJob: Job? = null
    private var timerValue by mutableLongStateOf(0L)
    internal var powerUsers: GroupPowerUsers? = null

    private val _uploadsList = androidx.compose.runtime.mutableStateListOf<MessageItemState>()
    val uploadsList: SnapshotStateList<MessageItemState> = _uploadsList

    internal val _toastMessage = MutableStateFlow<String?>(null)
    val toastMessage: StateFlow<String?> = _toastMessage


    // Reconnection state tracking, in memory only
    private var lastActiveTimestamp: Long = System.currentTimeMillis()

    val isReconnecting: StateFlow<Boolean> = webSocketManager.isReconnecting()

    // Pinned messages state
    internal val _pinnedMessages = MutableStateFlow<List<MessageItemState>>(emptyList())
    val pinnedMessages: StateFlow<List<MessageItemState>> = _pinnedMessages
    
    // Currently pinned message
    internal val _pinnedMessage = MutableStateFlow<MessageItemState?>(null)
    val pinnedMessage: StateFlow<MessageItemState?> = _pinnedMessage
    
    // Pin expiry map (messageId -> expiresAt timestamp)
    internal val _pinExpiryMap = MutableStateFlow<Map<String, Long>>(emptyMap())
    val pinExpiryMap: StateFlow<Map<String, Long>> = _pinExpiryMap
    
    // Pin duration
    internal val _pinDuration = MutableStateFlow<PinDuration?>(null)
    
    // Pin expiration time
    internal val _pinExpiresAt = MutableStateFlow<Long?>(null)

    internal val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionState.Idle)
    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState

    private var subscriptionCancellationInfo: SubscriptionCancellationInfo? = null


    /**
     * Observers are attached before members are fetched. The three launched blocks run
     * concurrently, with no ordering between them.
     */
    init {
        Timber.Forest.tag("PinnedMessages").d("CirclesViewModel initialization with circleId=$circleId")

        // Subscribe to circle messages
        observeWebSocketMessages()

        // Observe user updates from WebSocket
        observeUserUpdates()

        observeWebSocketConnection()


        getCircleMembers()


        // Get current user ID
        viewModelScope.launch {
            // _currentUserId stays null until this coroutine finishes. Code that runs earlier,
            // including the other launches in init, may see null.
            val token = minnectPreferences.getAccessToken()
            _currentUserId = getClaimsFromJwt(token, JWT_USER_ID_CLAIM)
            Timber.Forest.tag("PinnedMessages").d("Current user ID resolved: $_currentUserId")
        }

        // These steps run one after another in a single coroutine. A call that suspends for a long
        // time or never returns delays every step after it, including starting the edit window
        // tracker.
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
            // The expiration checker starts only after this load returns, so the first check sees
            // the loaded pins. This coroutine runs independently of the user ID lookup, so neither
            // waits for the other.
            loadAllPinnedMessages(active = true)
            // Start tracking pin expiration
            Timber.Forest.tag("PinnedMessages").d("Started pin expiration checker")
            startPinExpirationChecker()
        }
    }

    private companion object {
        private const val RECORDING_FILE_EXT = "aac"

        /**
         * Sentinel value indicating no messages are being processed.
         */
        private const val NO_MESSAGES_TO_PROCESS = -1

        private const val JWT_EXP_CLAIM = "exp"
        private const val JWT_USER_ID_CLAIM = "userId"
        /**
         * Five minutes in milliseconds: 5 * 60 * 1000 = 300000. This is an Int, not a Long.
         */
        private const val REFRESH_THRESHOLD_MS = 5 * 60 * 1000


    }

}
