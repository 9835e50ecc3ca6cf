/*
 * Keeps the Compose-observable playback state for voice attachments of Q&A conversations and chat
 * messages, and routes taps to AudioPlaybackManager for playback and MediaDownloadService for
 * downloads. On construction it indexes audio already on disk into localAudios and amplitudes,
 * listens for finished downloads, and forwards player events into state once an audio is chosen to
 * play. A tap on an item whose audio is not local starts or cancels a download; in most paths the
 * item is also parked in a remote-play flow, and a later successful download passes it back
 * through the same tap handler so playback can start. Waveform amplitudes are filled in per item
 * id by IO coroutines that write the map on the main thread.
 */
package com.lanlenor.valuetainment.voice.playback

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.chat.dto.AttachmentEntity
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUiType
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.uiType
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.amplituda.MinnectAmplituda
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The same id space is shared by localAudios, amplitudes, playingLocalAudio.id, download ids and
 * the ids of PublicQnADto and ChatEntity.Message, so an item's audio is found by its own id.
 */
class AudioStateContainer(
    private val playbackManager: AudioPlaybackManager,
    private val mediaDownloadService: MediaDownloadService,
    private val storageManager: LocalStorageManager,
    private val chatRepository: ChatRepository,
    private val amplituda: MinnectAmplituda,
) {

    /**
     * Main.immediate keeps Compose state writes on the main thread, and SupervisorJob stops one
     * failed child coroutine from cancelling the other collectors.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Mirrors the player's PlayingChanged events, except that a pause reported while on hold is
     * ignored.
     */
    var isCurrentlyPlaying by mutableStateOf(false)
        private set

    /**
     * Fraction of playingLocalAudio's duration, normally from 0 to 1.
     */
    var playingAudioProgress by mutableFloatStateOf(0f)
        private set

    /**
     * Setting a non-null value restarts observation of player events; a PlayingEnded event sets it
     * back to null.
     */
    var playingLocalAudio by mutableStateOf<LocalAudio?>(null)
        private set

    val downloadMap = mediaDownloadService.downloadQueue

    /**
     * Holds one entry per audio on disk, so membership means the item can play without
     * downloading.
     */
    val localAudios = mutableStateMapOf<String, LocalAudio>()

    val amplitudes = mutableStateMapOf<String, List<Int>>()

    /**
     * Item waiting for its download to finish so it can be played; read and cleared by
     * audioDownloadListener.
     */
    private val _remotePlayConversation = MutableStateFlow<PublicQnADto?>(null)

    val remotePlayConversation = _remotePlayConversation.asStateFlow()

    private val _remotePlayMessage = MutableStateFlow<ChatEntity.Message?>(null)

    val remotePlayMessage = _remotePlayMessage.asStateFlow()

    private var isPlayOnHold = false

    /**
     * With a duration of 120000 and progress 0.25 the player seeks to 30000; with nothing playing
     * the duration is 0, so it seeks to 0 while the progress still shows the requested value.
     */
    fun seekTo(progress: Float) {
        val currentAudioDuration = playingLocalAudio?.duration ?: 0L
        val position = (currentAudioDuration * progress).toLong()
        playingAudioProgress = progress
        playbackManager.seekTo(position)
    }

    init {
        loadAudioIntoPlay()
        loadLocalAudios()
        audioDownloadListener()
        // The player controller is initialized only after the state, disk-index and download
        // coroutines have been launched.
        playbackManager.initializeController()
    }

    private fun loadAudioIntoPlay() {
        coroutineScope.launch {
            // filterNotNull means clearing playingLocalAudio at the end of a track does not cancel
            // the current event collector; only choosing a new audio restarts it.
            snapshotFlow { playingLocalAudio }
                .filterNotNull()
                .catch {
                    Timber.tag("AudioDebug").d("Audio player exception $it")
                }
                .collectLatest {
                    // Each non-null change of playingLocalAudio cancels the previous collector of
                    // playbackManager.events and starts a new one.
                    observePlaybackEvents()
                }
        }
    }

    /**
     * Suspends for as long as playbackManager.events keeps emitting, turning each event into a
     * state update.
     */
    private suspend fun observePlaybackEvents() {
        playbackManager.events.collectLatest { event ->
            when (event) {
                is AudioPlaybackManager.Event.PositionChanged -> {
                    updatePlaybackProgress(event.position)
                }
                is AudioPlaybackManager.Event.PlayingChanged -> {
                    updatePlayingState(event.isPlaying)
                }
                AudioPlaybackManager.Event.PlayingEnded -> {
                    // Progress is reset before playingLocalAudio is cleared, because
                    // updatePlaybackProgress does nothing once there is no audio.
                    updatePlaybackProgress(0)
                    updatePlayingState(false)
                    playingLocalAudio = null
                }
            }
        }
    }

    /**
     * Position 45000 on a duration of 90000 gives 0.5; the division is in Float, so a zero
     * duration gives Infinity or NaN instead of throwing.
     */
    private fun updatePlaybackProgress(position: Long) {
        val audioDuration = playingLocalAudio?.duration ?: return
        val progress = position.toFloat() / audioDuration
        playingAudioProgress = progress
    }

    // While playback is on hold, pause events do not clear the playing state.
    private fun updatePlayingState(isPlaying: Boolean) {
        // Example: after holdCurrentPlayback the pause produces PlayingChanged(false), which is
        // dropped, so isCurrentlyPlaying stays true; PlayingChanged(true) is always applied.
        if (isPlayOnHold && !isPlaying) {
            return
        }
        isCurrentlyPlaying = isPlaying
    }

    /**
     * Reads each file's metadata on IO and writes both maps on Main; entries are keyed by the
     * metadata id, not the storage key, so two files with the same id leave only the later one.
     */
    private fun loadLocalAudios() {
        coroutineScope.launch(Dispatchers.IO) {
            storageManager.audioFiles().forEach { (key, file) ->
                Timber.tag("LocalAudioKey").d("Key -> $key")
                val localAudio = storageManager.getAudioMetaData(file)
                val id = localAudio.id
                Timber.tag("LocalAudioKey").d("Key -> $id")
                withContext(Dispatchers.Main) {
                    localAudios[id] = localAudio
                    amplitudes[id] = localAudio.amplitude
                }
            }
        }
    }

    private fun audioDownloadListener() {
        coroutineScope.launch(Dispatchers.IO) {
            // Only DownloadSuccess is acted on; a success whose file can no longer be found is
            // skipped.
            mediaDownloadService.downloadEvents.filterNotNull().collect {
                Timber.tag("IndividualEvents").d(it.toString())
                when (it) {
                    is DownloadEvents.DownloadSuccess -> {
                        val audioFile = storageManager.getAudioFile(it.id) ?: return@collect
                        val metaData = storageManager.getAudioMetaData(audioFile)
                        val conversation = remotePlayConversation.value
                        val singleMessage = remotePlayMessage.value
                        localAudios[it.id] = metaData
                        amplitudes[metaData.id] = metaData.amplitude
                        // The pending item goes back through mediaActionClick on Main because that
                        // touches Compose state and the player; when the finished download is that
                        // item's, its id is now in localAudios, so a play branch runs instead of
                        // another download. Clearing it afterwards stops later downloads from
                        // replaying it.
                        if(conversation != null) {
                            withContext(Dispatchers.Main) {
                                mediaActionClick(conversation)
                            }
                            this@AudioStateContainer._remotePlayConversation.value = null
                        }
                        if(singleMessage != null) {
                            withContext(Dispatchers.Main) {
                                mediaActionClick(singleMessage)
                            }
                            this@AudioStateContainer._remotePlayMessage.value = null
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Decision table: this item playing pauses it; another item playing switches to this one if it
     * is local, else toggles its download while the other keeps playing; nothing playing resumes
     * this item if it is the paused one, starts it if it is local, else toggles its download.
     */
    fun mediaActionClick(conversation: PublicQnADto) {
        Timber.tag("MediaActionClick").d("IndividualHomeActivity ${conversation.id}")
        if (playingLocalAudio != null && isCurrentlyPlaying) {
            Timber.tag("MediaActionClick").d("IndividualHomeActivity Audio is Playing")
            if (playingLocalAudio?.id == conversation.id) {
                Timber.tag("MediaActionClick").d("MediaActionClick Pause")
                playbackManager.pause()
            } else if (localAudios.containsKey(conversation.id)) {
                // Progress is zeroed before switching so the old track's position is not shown for
                // the new one until the first PositionChanged arrives.
                playbackManager.pause()
                playingAudioProgress = 0f
                playingLocalAudio = localAudios[conversation.id]
                Timber.tag("MediaActionClick").d("MediaActionClick pause and play different")
                playingLocalAudio?.let {
                    playbackManager.setAudio(it)
                    playbackManager.play()
                }
            } else {
                toggleDownload(conversation)
                Timber.tag("MediaActionClick").d("MediaActionClick Download")
            }
        } else {
            Timber.tag("MediaActionClick").d("IndividualHomeActivity Audio is not playing")
            if (playingLocalAudio != null && playingLocalAudio?.id == conversation.id) {
                Timber.tag("MediaActionClick")
                    .d("IndividualHomeActivity Audio was paused continue playing")
                playbackManager.play()
            } else if (localAudios.containsKey(conversation.id)) {
                playingLocalAudio = localAudios[conversation.id]
                Timber.tag("MediaActionClick").d("MediaActionClick Start Playing")
                playingLocalAudio?.let {
                    playbackManager.setAudio(it)
                    playbackManager.play()
                }
            } else {
                Timber.tag("MediaActionClick").d("MediaActionClick No Audio Download")
                toggleDownload(conversation)
            }
        }
        Timber.tag("MediaActionClick").d("MediaActionClick ${conversation.answer}")
    }

    /**
     * Same decision table as the conversation overload, keyed by message.id.
     */
    fun mediaActionClick(message: ChatEntity.Message) {
        if (playingLocalAudio != null && isCurrentlyPlaying) {
            if (playingLocalAudio?.id == message.id) {
                Timber.tag("MediaActionClick").d("MediaActionClick Pause")
                playbackManager.pause()
            } else if (localAudios.containsKey(message.id)) {
                playbackManager.pause()
                playingAudioProgress = 0f
                playingLocalAudio = localAudios[message.id]
                Timber.tag("MediaActionClick").d("MediaActionClick pause and play different")
                playingLocalAudio?.let {
                    playbackManager.setAudio(it)
                    playbackManager.play()
                }
            } else {
                toggleDownload(message)
                Timber.tag("MediaActionClick").d("MediaActionClick Download")
            }
        } else {
            if (playingLocalAudio != null && playingLocalAudio?.id == message.id) {
                playbackManager.play()
            } else if (localAudios.containsKey(message.id)) {
                playingLocalAudio = localAudios[message.id]
                Timber.tag("MediaActionClick").d("MediaActionClick Start Playing")
                playingLocalAudio?.let {
                    playbackManager.setAudio(it)
                    playbackManager.play()
                }
            } else {
                Timber.tag("MediaActionClick").d("MediaActionClick No Audio Download")
                toggleDownload(message)
            }
        }
        Timber.tag("MediaActionClick").d("MediaActionClick ${message.attachment}")
    }

    /**
     * A second tap while a download for this id is in progress cancels it instead of starting
     * another.
     */
    private fun toggleDownload(conversation: PublicQnADto) {
        if (mediaDownloadService.hasDownload(conversation.id)) {
            mediaDownloadService.cancelDownload(conversation.id)
        } else {
            downloadAudio(conversation)
        }
    }

    private fun toggleDownload(message: ChatEntity.Message) {
        if (mediaDownloadService.hasDownload(message.id)) {
            mediaDownloadService.cancelDownload(message.id)
        } else {
            downloadAudio(message)
        }
    }

    /**
     * The target file is created before any request; an item with no answer, or a signed-in user's
     * item with no chatId, returns without downloading. Guests download answer.url directly and
     * are not parked for auto-play; others first ask the repository for the attachment.
     */
    private fun downloadAudio(conversation: PublicQnADto) {
        val answer = conversation.answer ?: return
        val audioFile = storageManager.createAudioFile(conversation.id, answer.fileType)
        if (AppState.isGuest) {
            mediaDownloadService.downloadFile(conversation.id, answer.url, audioFile)
        } else {
            val chatId = conversation.chatId ?: return
            coroutineScope.launch(Dispatchers.IO) {
                val result = chatRepository.individualGetAttachment(chatId, conversation.answerId)
                // An error falls back to the answer's own url; a success uses the returned url and
                // skips the download when that url is null, yet in both cases the item is parked
                // for auto-play.
                if (result is OperationResult.Error) {
                    mediaDownloadService.downloadFile(conversation.id, answer.url, audioFile)
                    _remotePlayConversation.value = conversation
                } else if (result is OperationResult.Success) {
                    result.data?.attachmentDto?.url?.let {
                        mediaDownloadService.downloadFile(conversation.id, it, audioFile)
                    }
                    _remotePlayConversation.value = conversation
                }
            }
        }
    }

    /**
     * Unlike the conversation overload there is no guest branch: the repository is always asked,
     * with privateChatId and the message id.
     */
    private fun downloadAudio(message: ChatEntity.Message) {
        val attachment = message.attachment ?: return
        val fileType = attachment.fileType
        val audioFile = storageManager.createAudioFile(message.id, fileType)
        coroutineScope.launch(Dispatchers.IO) {
            val chatId = message.privateChatId
            Timber.tag("AudioStateContainerDebug").d("ChatId $chatId")
            Timber.tag("AudioStateContainerDebug").d("MessageId ${message.id}")
            val result = chatRepository.individualGetAttachment(chatId, message.id)
            if (result is OperationResult.Error) {
                mediaDownloadService.downloadFile(message.id, attachment.url, audioFile)
                _remotePlayMessage.value = message
            } else if (result is OperationResult.Success) {
                result.data?.attachmentDto?.url?.let {
                    mediaDownloadService.downloadFile(message.id, it, audioFile)
                }
                _remotePlayMessage.value = message
            }
        }
    }

    /**
     * Paired with releaseCurrentPlayback; the hold flag keeps the UI showing playing while paused.
     */
    fun holdCurrentPlayback() {
        isPlayOnHold = true
        playbackManager.pause()
    }

    fun releaseCurrentPlayback() {
        isPlayOnHold = false
        // Calls play whether or not anything was playing when the hold began.
        playbackManager.play()
    }

    /**
     * Items are processed one after another on IO; only audio answers with a url are used, and
     * each result replaces any amplitudes loaded from disk metadata for that id.
     */
    fun loadAmplitudes(messages: List<PublicQnADto>) {
        coroutineScope.launch(Dispatchers.IO) {
            messages.forEach {
                val attachment = it.answer
                val url = it.answer?.url
                if (attachment != null && AttachmentUiType.AUDIO == attachment.uiType && url != null) {
                    val amplitudes = amplituda.processAudio(url, it.id)
                    withContext(Dispatchers.Main) {
                        this@AudioStateContainer.amplitudes[it.id] = amplitudes
                    }
                }
            }
        }
    }

    /**
     * Processes the given attachment's url with no audio-type check and stores the result under
     * messageId.
     */
    fun loadAmplitude(messageId: String, message: AttachmentEntity) {
        coroutineScope.launch(Dispatchers.IO) {
            val amplitudes = amplituda.processAudio(message.url, messageId)
            withContext(Dispatchers.Main) {
                this@AudioStateContainer.amplitudes[messageId] = amplitudes
            }
        }
    }

    fun loadMessageAmplitudes(messages: List<ChatEntity.Message>) {
        coroutineScope.launch(Dispatchers.IO) {
            messages.forEach {
                // Messages without an attachment or url are skipped, as are attachments that are
                // not audio.
                val attachment = it.attachment ?: return@forEach
                val url = attachment.url ?: return@forEach
                if (AttachmentUiType.AUDIO == attachment.uiType) {
                    val amplitudes = amplituda.processAudio(url, it.id)
                    withContext(Dispatchers.Main) {
                        this@AudioStateContainer.amplitudes[it.id] = amplitudes
                    }
                }
            }
        }
    }

    /**
     * With "a" downloaded, this is true while "b" or nothing plays and false while "a" is the
     * current audio.
     */
    fun isReadyToPlay(id: String): Boolean {
        return localAudios.containsKey(id) && playingLocalAudio?.id != id
    }
}
