/*
 * Holds the expert chat screen's state and carries out its actions. Screen state lives in an Orbit
 * container that starts as Loading and changes only in intent and reduce blocks, while one-off
 * signals and auxiliary data use separate flows and Compose state fields that the UI reads
 * directly. onEventDispatcher is the single entry for contract intents and sends each to a loader,
 * an upload-controller call or an intent block. Messages come from a pager whose newest paging
 * source is kept, so reloads can invalidate it. Playback, downloads and voice recording share
 * playingLocalAudio, recordedLocalAudio and recordingName, and sendVoiceRecording does nothing
 * until startVoiceRecorder has set a recording name.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.model.state.MediaUploadItemState
import com.lanlenor.valuetainment.core.datastore.MinnectStore
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.DiscountUseCase
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState
import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import com.lanlenor.valuetainment.feature.chats.paging.ExpertChatMessagesPagingSource
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.amplituda.MinnectAmplituda
import com.lanlenor.valuetainment.voice.playback.AudioPlaybackManager
import com.lanlenor.valuetainment.voice.record.AndroidAudioRecorder
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/**
 * The expert's side of a one-to-one chat: loads the chat, sends text answers, records and sends
 * voice answers, hands video and audio answers to the upload service, plays audio messages, offers
 * follow-up discounts and asks the individual to make an answer public.
 */
class ExpertChatViewModel(
    internal val chatsUseCase: ChatsUseCase,
    internal val discountUseCase: DiscountUseCase,
    downloader: MediaDownloadService,
    localStorageManager: LocalStorageManager,
    audioPlaybackManager: AudioPlaybackManager,
    amplituda: MinnectAmplituda,
    internal val mediaUploadController: MediaUploadController,
    private val increasePublicQnAViewCountUseCase: IncreasePublicQnAViewCountUseCase,
    private val analyticsService: AnalyticsService,
    private val minnectStore: MinnectStore,
    private val chatRepository: ChatRepository,
    private val androidAudioRecorder: AndroidAudioRecorder,
    internal val chatId: String,
) : ViewModel(), ExpertChatContract.ViewModel {

    /**
     * The plain constructor parameters are stored as internal properties, which lets other classes
     * in the module reach them through this view model.
     */
    internal val mediaDownloadService: MediaDownloadService = downloader
    internal val storageManager: LocalStorageManager = localStorageManager
    internal val playbackManager: AudioPlaybackManager = audioPlaybackManager
    internal val minnectAmplituda: MinnectAmplituda = amplituda

    /**
     * While the state is still Loading, every block below that casts it to Details returns without
     * doing anything.
     */
    override val container =
        container<ExpertChatContract.UiState, ExpertChatContract.SideEffect>(ExpertChatContract.UiState.Loading)

    /**
     * A shared flow with no replay: an error emitted while nobody collects is not kept for later
     * collectors.
     */
    internal val _errorMessage = MutableSharedFlow<UiText>()
    override val errorMessage: Flow<UiText> = _errorMessage

    internal val _back = MutableSharedFlow<Unit>()
    override val back: Flow<Unit> = _back

    /**
     * Starts empty; the list is replaced, not merged, each time tagged experts arrive.
     */
    internal val _taggedExperts = MutableStateFlow<List<CircleTagData>>(emptyList())
    override val taggedExperts: StateFlow<List<CircleTagData>> = _taggedExperts.asStateFlow()

    /**
     * Null means no block action has started; onBlockUser sets Loading before the request runs.
     */
    internal val _blockUser = MutableStateFlow<BlockUiState?>(null)
    val blockUser: StateFlow<BlockUiState?> = _blockUser.asStateFlow()

    /** The voice-answer introduction shows until the expert dismisses it once. */
    val showVoiceFeature: StateFlow<Boolean> = minnectStore.data
        .map { !it.isVoiceFeatureShown }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The download service's own queue, exposed unchanged so the UI can show download progress.
     */
    val downloadMap = mediaDownloadService.downloadQueue
    /**
     * Snapshot state map, so Compose recomposes on each put or remove; mediaActionClick looks
     * entries up by message id.
     */
    val localAudios = mutableStateMapOf<String, LocalAudio>()
    val amplitudes = mutableStateMapOf<String, List<Int>>()

    /**
     * Fraction from 0 to 1 of the playing audio's duration: position 3000 of duration 12000 gives
     * 0.25.
     */
    var playingAudioProgress by mutableFloatStateOf(0f)
        private set
    /**
     * Changed only by playback events, and not while the seek bar is held.
     */
    var isCurrentlyPlaying by mutableStateOf(false)
        private set
    var playingLocalAudio by mutableStateOf<LocalAudio?>(null)
        private set
    /**
     * The finished voice recording waiting to be sent or deleted; null while recording or when
     * there is none.
     */
    var recordedLocalAudio by mutableStateOf<LocalAudio?>(null)
        internal set
    /**
     * Starts at "00:00" and is reset to it whenever the timer stops.
     */
    var timerText by mutableStateOf(formatTimer(0))
        private set
    internal var timerJob: Job? = null
    /**
     * Whole seconds since recording began, counted by the timer loop; stopVoiceRecorder reads it
     * to drop short recordings.
     */
    private var timerValue = 0
    /**
     * True while the user drags the seek bar, so the pause caused by the drag is not reported as
     * the playing state.
     */
    private var isPlayOnHold = false
    /**
     * Name of the audio file of the current recording; it is the key used to find, delete or send
     * that file.
     */
    private var recordingName: String? = null

    /** An audio message whose file is still downloading; it plays once the download succeeds. */
    internal val _remotePlayMessage = MutableStateFlow<ExpertMessageState?>(null)
    val remotePlayMessage: StateFlow<ExpertMessageState?> = _remotePlayMessage.asStateFlow()

    /** Whether the next answer is offered to the individual as a public question. */
    var isQuestionPublic by mutableStateOf(false)
    /**
     * Recomputed by refreshShowMakePublicState from the chat and the uploads list.
     */
    var showMakePublic by mutableStateOf(false)
    var expertSlugTagged by mutableStateOf("")

    /**
     * Replaced each time the pager builds a new source, so invalidate always reaches the source in
     * use.
     */
    private var pagingSource: ExpertChatMessagesPagingSource? = null

    /**
     * Pages hold 10 messages, and cachedIn keeps loaded pages in viewModelScope, so a new
     * collector reuses them instead of reloading.
     */
    val expertMessages: Flow<PagingData<ExpertMessageState>> =
        ExpertMessagesFlow(
            Pager(PagingConfig(pageSize = 10, initialLoadSize = 10)) {
                // also saves the new source before handing it to the pager.
                ExpertChatMessagesPagingSource(chatRepository, chatId).also { pagingSource = it }
            }.flow
        ).cachedIn(viewModelScope)

    init {
        // Each listener runs in its own coroutine, so one long collection does not block the
        // others.
        viewModelScope.launch { AudioDownloadListener(this@ExpertChatViewModel).invoke() }
        viewModelScope.launch { observePlaybackEvents() }
        viewModelScope.launch {
            // Reads metadata for each audio file already stored, so an earlier downloaded message
            // plays without downloading again.
            storageManager.audioFiles().values.forEach { file ->
                val audio = storageManager.getAudioMetaData(file)
                localAudios[audio.id] = audio
            }
        }
        // A newly added upload refreshes the uploads list shown in the chat.
        mediaUploadController.uploadAddedFlow
            .onEach { updateUploadsList() }
            .launchIn(viewModelScope)
        // Each upload result is checked inside an intent block, where the state can be read and
        // reduced.
        mediaUploadController.uploadResultFlow
            .onEach { upload -> intent { refreshIfUploadCompleted(this@ExpertChatViewModel, upload) } }
            .launchIn(viewModelScope)
    }

    /**
     * Exhaustive when over the contract intents; a new intent type must get a branch here.
     */
    override fun onEventDispatcher(intent: ExpertChatContract.Intent) {
        when (intent) {
            is ExpertChatContract.Intent.Details -> loadDetails(intent.chatId)
            // Refresh reloads both the chat details and the message pages.
            ExpertChatContract.Intent.Refresh -> refreshLastMessages()
            // Back goes out as an Orbit side effect, not through the separate back flow.
            ExpertChatContract.Intent.Back -> intent { postSideEffect(ExpertChatContract.SideEffect.Back) }
            is ExpertChatContract.Intent.Next ->
                onEventDispatcher(ExpertChatContract.Intent.Submit(intent.message, chatId))
            is ExpertChatContract.Intent.Submit ->
                intent { showFollowUpDiscountOrSubmit(this@ExpertChatViewModel, intent) }
            is ExpertChatContract.Intent.UpdateMessageViewCount -> updateMessageViewCount(intent.message)
            is ExpertChatContract.Intent.CancelUpload -> {
                // cancelUpload returns a Job; the list is refreshed only once it completes, so the
                // cancelled upload no longer shows.
                mediaUploadController.cancelUpload(intent.uploadId).invokeOnCompletion { updateUploadsList() }
            }
            is ExpertChatContract.Intent.RetryUpload -> intent { retryUpload(intent.uploadId) }
            is ExpertChatContract.Intent.ConfirmUploadRetry -> {
                // The retry is started and the list refreshed at once, without waiting for the
                // retry.
                mediaUploadController.retryUpload(intent.uploadId)
                updateUploadsList()
            }
            is ExpertChatContract.Intent.RemoveUpload -> {
                // Like cancelling, the list waits for the removal Job to finish.
                mediaUploadController.removeUpload(intent.uploadId).invokeOnCompletion { updateUploadsList() }
            }
            is ExpertChatContract.Intent.PlayUpload ->
                intent { playUploadAction(this@ExpertChatViewModel, intent.uploadId) }
            // Playing a video, picking or recording one and leaving a review are done by the
            // activity.
            is ExpertChatContract.Intent.Play,
            ExpertChatContract.Intent.Upload,
            ExpertChatContract.Intent.VideoRecord,
            ExpertChatContract.Intent.LeaveReview -> Unit
        }
    }

    internal fun loadDetails(chatId: String) {
        // Details are (re)loaded on open, on pull-to-refresh and after an answer: the messages too.
        pagingSource?.invalidate()
        // Every emission goes first to the success handler and then to the failure handler.
        chatsUseCase.getExpertChatDetails(chatId, 1, 1)
            .onEach { LoadDetailsSuccessHandler(this).invoke(it) }
            .onEach { LoadDetailsFailureHandler(this).invoke(it) }
            .launchIn(viewModelScope)
    }

    /** Reloads the chat and its messages, e.g. after an answer was sent or an upload finished. */
    fun refreshLastMessages() {
        pagingSource?.invalidate()
        loadDetails(chatId)
    }

    internal fun loadAmplitudes() {
        // Runs inside an intent block so fetchAmplitudes can read and reduce the state.
        intent { fetchAmplitudes(this) }
    }

    /**
     * Maps each of this chat's uploads to a list item and adds local audio metadata only for audio
     * uploads.
     */
    internal suspend fun getUploadItemsList(): List<MediaUploadItemState> =
        mediaUploadController.getChatMediaUploads(chatId).map { upload ->
            val localAudio = if (upload.mediaType == MediaUpload.MediaType.Audio) {
                // toFile throws for a URI that is not a file URI, and reading metadata can fail;
                // runCatching turns both into a null, so one bad upload does not break the list.
                runCatching { storageManager.getAudioMetaData(upload.fileUri.toFile()) }.getOrNull()
            } else {
                null
            }
            MediaUploadItemState(upload, localAudio)
        }

    /**
     * The make-public toggle is offered while the expert is answering the individual's last
     * message and no answer is uploading yet.
     */
    internal fun refreshShowMakePublicState(chatEntity: ChatEntity, uploads: List<MediaUploadItemState>) {
        // An empty chat counts as the individual having spoken last, so it is treated as waiting
        // for an answer.
        val lastSender = chatEntity.messages.lastOrNull()?.let { chatEntity.messageOwner(it) }
            ?: UserType.INDIVIDUAL
        // With no uploads and the individual's message last, the toggle shows; one pending upload
        // hides it.
        showMakePublic = uploads.isEmpty() && lastSender == UserType.INDIVIDUAL
    }

    fun updateUploadsList() {
        intent { refreshUploadsList(this) }
    }

    internal fun setQuestionPublic(isPublic: Boolean) {
        isQuestionPublic = isPublic
    }

    fun publicQAChange(isPublic: Boolean) {
        setQuestionPublic(isPublic)
    }

    /**
     * The property's own setter already compiles to setExpertSlugTagged(String), so this function
     * needs a different JVM name to avoid a clash.
     */
    @JvmName("updateExpertSlugTagged")
    fun setExpertSlugTagged(slug: String) {
        expertSlugTagged = slug
    }

    fun submitMessage(message: String) {
        // isQuestionPublic is read when the answer is submitted, so the toggle must be set before
        // this call.
        chatsUseCase.submitExpertMessage(message = message, chatId = chatId, makePublic = isQuestionPublic)
            .onEach { onSubmitMessageSuccess(it) }
            .onEach { handleSubmitFailure(it) }
            .launchIn(viewModelScope)
    }

    /** Sends the answer and grants the individual a discount on a follow-up question. */
    fun submitWithDiscount(message: String) {
        // The answer and the discount request run separately; the discount does not wait for the
        // submit result.
        submitMessage(message)
        intent { CreateDiscountIntent(chatId, this@ExpertChatViewModel, true).invoke(this) }
    }

    fun sendAttachment(chatId: String, media: MediaEntity, followUpDiscount: Boolean) {
        // Inside the block, this is the Orbit intent scope, so the call goes to a different
        // sendAttachment that takes the view model, not back into this method.
        intent { this.sendAttachment(media, this@ExpertChatViewModel, chatId, followUpDiscount) }
    }

    fun sendAttachmentWithDiscount(media: MediaEntity) = sendAttachment(chatId, media, true)

    fun sendAttachmentNoDiscount(media: MediaEntity) = sendAttachment(chatId, media, false)

    /** Marks the chat's video as processing while it is compressed, with a placeholder upload. */
    override fun startCompressor(uri: Uri) {
        // Ignored unless the chat details are loaded.
        intent {
            val details = state as? ExpertChatContract.UiState.Details ?: return@intent
            reduce(StartCompressorReducer(this@ExpertChatViewModel, details, uri))
        }
    }

    override fun errorCompressor(index: Int) {
        intent {
            val details = state as? ExpertChatContract.UiState.Details ?: return@intent
            // The placeholder upload is the one with id 0; removing it and clearing
            // videoProcessing undoes what startCompressor added.
            reduce { details.copy(videoProcessing = false, uploads = details.uploads.filter { it.mediaUpload.id != 0L }) }
            // The list is then reloaded from the upload controller, so it shows only real uploads.
            refreshUploadsList(this)
        }
    }

    /**
     * A compressed video answering the individual is offered with a follow-up discount first,
     * unless the chat already has one; otherwise it is sent at once.
     */
    fun checkAttachmentDiscount(media: MediaEntity) {
        intent {
            val details = state as? ExpertChatContract.UiState.Details ?: return@intent
            reduce(CheckAttachmentDiscountReducer)
            val chat = details.chatEntity
            // As in refreshShowMakePublicState, an empty chat counts as the individual having
            // spoken last.
            val lastSender = chat.messages.lastOrNull()?.let { chat.messageOwner(it) } ?: UserType.INDIVIDUAL
            if (lastSender == UserType.INDIVIDUAL && !chat.hasFollowUpQuestionDiscount) {
                // A missing value, or one that fails to convert, gives 10.0; 12.6 is offered as 13
                // after roundToInt.
                val discount = runCatching {
                    chat.followUpQuestionDiscount?.discountValue?.toDouble() ?: 10.0
                }.getOrDefault(10.0)
                postSideEffect(
                    ExpertChatContract.SideEffect.ShowAttachmentDiscountSheet(
                        chat.individual.firstName,
                        discount.roundToInt(),
                        media
                    )
                )
            } else {
                // The chat's current discount flag is passed on: true if it already has a
                // follow-up discount, false if the expert spoke last and none exists.
                this.sendAttachment(media, this@ExpertChatViewModel, chatId, chat.hasFollowUpQuestionDiscount)
            }
        }
    }

    fun onBlockUser(userId: String) {
        // Loading is published first, so the UI shows progress before the request returns.
        _blockUser.value = BlockUiState.Loading
        chatsUseCase.blockUser(userId)
            .onEach { handleBlockUserSuccess(this, it) }
            .onEach { handleBlockUserFailure(this, it) }
            .launchIn(viewModelScope)
    }

    fun getTaggedExperts(name: String) {
        chatsUseCase.getExpertByTag(name)
            .onEach { publishTaggedExperts(it) }
            .launchIn(viewModelScope)
    }

    fun makePublicRequest(messageState: ExpertMessageState) {
        // PublicRequestHandler gets the message and this view model and runs in viewModelScope.
        viewModelScope.launch { PublicRequestHandler(messageState, this@ExpertChatViewModel).invoke() }
    }

    private fun updateMessageViewCount(message: ExpertMessageState) {
        viewModelScope.launch {
            val result = increasePublicQnAViewCountUseCase.execute(message.message.id)
            if (result is OperationResult.Success) {
                // On success the count takes the returned views, or keeps its value when the data
                // or views are null; on failure nothing changes.
                message.viewCount.longValue = result.data?.views ?: message.viewCount.longValue
            }
        }
    }

    fun dismissVoiceFeature() {
        // Saves the dismissal in the store; showVoiceFeature maps the stored flag, so it turns
        // false and stays false.
        viewModelScope.launch { minnectStore.update(DismissVoiceFeatureReducer) }
    }

    // region playback

    internal suspend fun observePlaybackEvents() {
        // The handlers below do not suspend, so collectLatest only ever finishes one event before
        // the next.
        playbackManager.events.collectLatest { event ->
            when (event) {
                is AudioPlaybackManager.Event.PositionChanged -> {
                    // Position events that come while no audio is set are dropped.
                    val duration = playingLocalAudio?.duration ?: return@collectLatest
                    // The duration check avoids dividing by zero for audio with unknown or zero
                    // length.
                    if (duration > 0) playingAudioProgress = event.position.toFloat() / duration
                }
                is AudioPlaybackManager.Event.PlayingChanged ->
                    if (!isPlayOnHold) isCurrentlyPlaying = event.isPlaying
                // After the end, nothing is playing, so the next tap starts the audio afresh.
                AudioPlaybackManager.Event.PlayingEnded -> {
                    playingAudioProgress = 0f
                    isCurrentlyPlaying = false
                    playingLocalAudio = null
                }
            }
        }
    }

    /**
     * Plays or pauses an audio message; a message not yet on the device is downloaded first and
     * plays when the download completes.
     */
    fun mediaActionClick(message: ExpertMessageState) {
        val id = message.message.id
        val playing = playingLocalAudio
        // Cases are checked in order: the current audio pauses or resumes, a stored file starts, a
        // running download is cancelled, otherwise a download begins.
        when {
            playing?.id == id && isCurrentlyPlaying -> playbackManager.pause()
            playing?.id == id -> playbackManager.play()
            localAudios.containsKey(id) -> {
                // Any other audio is paused and the progress reset before the new one starts.
                if (isCurrentlyPlaying) playbackManager.pause()
                playingAudioProgress = 0f
                playLocal(localAudios.getValue(id))
            }
            mediaDownloadService.hasDownload(id) -> {
                // Tapping a message whose download is running cancels it and forgets the pending
                // play.
                mediaDownloadService.cancelDownload(id)
                _remotePlayMessage.value = null
            }
            else -> {
                // Remembered so the download listener can start this message once its file
                // arrives.
                _remotePlayMessage.value = message
                downloadAudio(message.message)
            }
        }
    }

    private fun playLocal(audio: LocalAudio) {
        // Set before play, so position events are computed against the new audio's duration.
        playingLocalAudio = audio
        playbackManager.setAudio(audio)
        playbackManager.play()
    }

    private fun downloadAudio(message: ChatEntity.Message) {
        // A message without an attachment has nothing to download.
        val attachment = message.attachment ?: return
        val audioFile = storageManager.createAudioFile(message.id, attachment.fileType)
        viewModelScope.launch(Dispatchers.IO) {
            // A fresh URL is requested first; on Error the stored attachment URL is used, but a
            // Success without a URL ends here with no download.
            val url = when (val result = chatRepository.expertGetAttachment(chatId = chatId, messageId = message.id)) {
                is OperationResult.Success -> result.data?.attachmentDto?.url
                is OperationResult.Error -> attachment.url
            } ?: return@launch
            mediaDownloadService.downloadFile(id = message.id, downloadUrl = url, localFileToSave = audioFile)
        }
    }

    /**
     * Tapping again while the same URL is downloading cancels that download instead of starting a
     * second one.
     */
    fun toggleSavingMedia(message: ChatEntity.Message) {
        val attachment = message.attachment ?: return
        val downloadableUrl = attachment.downloadableUrl ?: return
        if (mediaDownloadService.isDownloading(downloadableUrl)) {
            mediaDownloadService.cancelDownload(downloadableUrl)
            return
        }
        // Without a file name the message id names the saved file; if no public file can be
        // created, nothing is downloaded.
        val fileName = attachment.fileName ?: message.id
        storageManager.createPublicDirectoryFile(fileName = fileName, extension = attachment.fileType)?.let { uri ->
            mediaDownloadService.downloadToPublicFolder(
                downloadUrl = downloadableUrl,
                tempFile = storageManager.createTemporaryFile(),
                fileUri = uri,
                fileName = fileName
            )
        }
    }

    fun updateAudioProgress(progress: Float) {
        // The fraction is stored even with no audio set; seeking needs a duration: 0.5 of 60000
        // seeks to 30000.
        playingAudioProgress = progress
        val duration = playingLocalAudio?.duration ?: return
        playbackManager.seekTo((duration * progress).toLong())
    }

    fun holdAudioProgress() {
        // Pauses while the user drags the seek bar; releaseAudioProgress resumes only if playback
        // was on.
        isPlayOnHold = true
        playbackManager.pause()
    }

    fun releaseAudioProgress() {
        isPlayOnHold = false
        if (isCurrentlyPlaying) playbackManager.play()
    }

    fun playPauseRecordedAudio() {
        // A tap pauses or resumes the recording if it is the current audio, otherwise starts it
        // from the beginning.
        val recorded = recordedLocalAudio ?: return
        when {
            playingLocalAudio?.id == recorded.id && isCurrentlyPlaying -> playbackManager.pause()
            playingLocalAudio?.id == recorded.id -> playbackManager.play()
            else -> playLocal(recorded)
        }
    }

    // endregion

    // region voice recording

    fun startVoiceRecorder() {
        // Only runs with loaded details in READY_TO_RECORD, so a second press while recording
        // starts nothing.
        val details = container.stateFlow.value as? ExpertChatContract.UiState.Details ?: return
        if (details.recordingState != RecordingState.READY_TO_RECORD) return
        // Other audio is paused so it does not play while the recording runs.
        playbackManager.pause()
        // The current time in milliseconds makes each recording's file name different.
        val name = "expert_recording_${System.currentTimeMillis()}"
        recordingName = name
        androidAudioRecorder.start(storageManager.createAudioFile(name, RECORDING_EXTENSION))
        startTimer()
        intent { startRecording() }
    }

    /** Recordings shorter than two seconds are discarded. */
    fun stopVoiceRecorder() {
        // timerValue counts whole seconds, so a press of 1.8 s gives 1 and the recording is
        // discarded; the check must come before stopTimer, which resets the value to 0.
        if (timerValue < 2) {
            cancelVoiceRecorder()
            return
        }
        androidAudioRecorder.stop()
        stopTimer()
        val file = recordingName?.let { storageManager.getAudioFile(it) } ?: return
        // The state moves on only after the metadata is read, so the UI switches once
        // recordedLocalAudio is set.
        viewModelScope.launch {
            setLocalRecordedAudio(storageManager.getAudioMetaData(file, true))
            intent { stopRecording() }
        }
    }

    fun cancelVoiceRecorder() {
        // Stops the recorder and timer first, then deletes the file and resets the recording
        // state.
        androidAudioRecorder.stop()
        stopTimer()
        discardRecording()
        intent { this.cancelVoiceRecorder() }
    }

    fun deleteRecording() {
        // Unlike cancelling, the recorder is not stopped here, since the recording has already
        // ended.
        discardRecording()
        intent { resetRecordingState() }
    }

    private fun discardRecording() {
        // Playback is cleared only if the audio playing is the recording being discarded.
        if (playingLocalAudio != null && playingLocalAudio?.id == recordedLocalAudio?.id) {
            playbackManager.pause()
            playbackManager.clearAudio()
            playingLocalAudio = null
        }
        // Deletes the stored file by name, then clears the name so no later call can touch it.
        recordingName?.let { storageManager.deleteAudioFile(it) }
        recordingName = null
        setLocalRecordedAudio(null)
    }

    fun sendVoiceRecording() {
        val name = recordingName ?: return
        val file: File? = storageManager.getAudioFile(name)
        if (playingLocalAudio?.id == recordedLocalAudio?.id) playbackManager.pause()
        // The name and recorded audio are cleared before the file goes out, so a later
        // discardRecording cannot delete the file being sent.
        recordingName = null
        setLocalRecordedAudio(null)
        intent { this.sendVoiceRecording(file, name, this@ExpertChatViewModel) }
    }

    private fun startTimer() {
        // A running timer is left alone, so a repeated start does not reset the count.
        if (timerJob?.isActive == true) return
        timerValue = 0
        timerText = formatTimer(0)
        timerJob = viewModelScope.launch {
            while (true) {
                // The first tick comes one second after the start, then one each second until
                // stopTimer cancels the job.
                delay(1000)
                timerValue++
                timerText = formatTimer(timerValue)
            }
        }
    }

    private fun stopTimer() {
        // Cancels the loop and puts the count and text back to zero.
        timerJob?.cancel()
        timerJob = null
        timerValue = 0
        timerText = formatTimer(0)
    }

    // endregion

    private companion object {
        /**
         * Extension of every voice recording file.
         */
        const val RECORDING_EXTENSION = "aac"

        /**
         * Minutes and seconds, each with two digits: 125 seconds gives "02:05".
         */
        fun formatTimer(seconds: Int): String = "%02d:%02d".format(seconds / 60, seconds % 60)
    }
}
