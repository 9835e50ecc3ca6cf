/*
 * Drives audio playback for circle chat messages and their replies. A tap either pauses the audio
 * now playing, switches the single playbackManager to another audio already held in localAudios,
 * or starts or cancels a download. Stored audio metadata fills localAudios at start, and the
 * download listener adds each finished file there. When a download completes for the message kept
 * in _remotePlayMessage, the matching click handler is called again. playingLocalAudio,
 * playingAudioMessage and isCurrentlyPlaying track what the player holds, and the hold flag keeps
 * the UI steady while the user drags the progress bar.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.audioContent
import com.lanlenor.valuetainment.feature.circles.chat.states.audioUploadContent
import com.lanlenor.valuetainment.feature.circles.chat.states.replyAudioContent
import com.lanlenor.valuetainment.feature.circles.chat.states.replyAudioUploadContent
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioPlaybackManager
import com.lanlenor.valuetainment.voice.service.DownloadEvent
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class CirclesViewModel @Inject constructor(
    private val mediaDownloadService: MediaDownloadService,
    private val storageManager: LocalStorageManager,
    private val playbackManager: AudioPlaybackManager,
) : ViewModel() {

    /**
     * Playable audio keyed by message id, reply id, file name or "circle_recording". It is a
     * SnapshotStateMap so Compose readers see changes. Entries come from storage at start and from
     * completed downloads.
     */
    private var localAudios: SnapshotStateMap<String, LocalAudio> = mutableStateMapOf()
    /**
     * Message whose download was started last. The completion handler compares the finished file
     * name against its id or replyId.
     */
    private val _remotePlayMessage = MutableStateFlow<MessageItemState?>(null)
    /**
     * Message whose audio or reply audio was last put on the player. Its playingProgress and
     * isPaused states are reset or updated through this reference.
     */
    private var playingAudioMessage: MessageItemState? = null
    private var playingLocalAudio: LocalAudio? = null
    /**
     * Written only by updateReplyPlayingState. The click handlers read it to choose between the
     * pause-or-switch branch and the resume-or-load branch.
     */
    private var isCurrentlyPlaying = false

    /**
     * True from holdAudioProgress until releaseAudioProgress.
     */
    private var isPlayOnHold = false
    /**
     * Tells downloadAudio and the completion handler whether the download is the reply audio,
     * keyed by replyId, or the message audio, keyed by id.
     */
    private var isReplyClicked = false

    /**
     * Both calls only launch coroutines in viewModelScope, so the collector and the loader live
     * until the ViewModel is cleared.
     */
    init {
        audioDownloadListener()
        loadLocalAudios()
    }

    /**
     * Mirrors the player state onto both reply content kinds of the playing message. isPaused is
     * the inverse, so isPlaying true sets isPaused false.
     */
    internal fun updateReplyPlayingState(isPlaying: Boolean) {
        // While the user holds the progress bar, ignore pause updates from the player
        if (isPlayOnHold && !isPlaying) return
        isCurrentlyPlaying = isPlaying
        playingAudioMessage?.let { replyAudioContent(it) }?.isPaused?.value = !isCurrentlyPlaying
        playingAudioMessage?.let { replyAudioUploadContent(it) }?.isPaused?.value = !isCurrentlyPlaying
    }

    private fun loadLocalAudios() {
        viewModelScope.launch(Dispatchers.IO) {
            // Metadata is read on IO, and each entry is then stored on Main so that writes to the
            // snapshot map happen on the main thread.
            storageManager.audioFiles().values.forEach { file ->
                val audio = storageManager.getAudioMetaData(file)
                Timber.tag("LocalAudioKey").d("Key -> ${audio.id}")
                withContext(Dispatchers.Main) {
                    storeLocalAudio(audio.id, audio)
                }
            }
        }
    }

    private fun audioDownloadListener() {
        viewModelScope.launch(Dispatchers.IO) {
            // Listen for download events and collect them to update UI
            mediaDownloadService.downloadEvents.filterNotNull().collect { event ->
                when (event) {
                    is DownloadEvent.Error -> if (event.id != _replyJumpId.value) removeDownload(event.id)
                    is DownloadEvent.OnCancelled -> removeDownload(event.id)
                    // Store the progress
                    is DownloadEvent.Progress -> storeDownload(event.id, (event.progress / 100f))
                    DownloadEvent.FinalState -> removeAllDownloads()
                    // Play the audio once downloaded
                    is DownloadEvent.OnCompleted -> {
                        val remoteMessage = _remotePlayMessage.value
                        // The downloaded file is named after the download key, so it is compared
                        // with replyId after a reply click and with id otherwise.
                        val remoteKey = if (isReplyClicked) remoteMessage?.replyId else remoteMessage?.id
                        val isCurrent = remoteKey != null && remoteKey == event.file.name
                        // When the finished file matches the queued message, the same click
                        // handler is called again with that message.
                        if (isCurrent && !isReplyClicked) remoteMessage?.let { mediaActionClick(it) }
                        if (isCurrent && isReplyClicked)
                            remoteMessage?.let { replyMediaActionClick(it) }
                        else {
                            val messageId = _state.value.messages.first()?.replyId
                            val messageItem = _state.value.messageHashMap[messageId]
                            messageItem?.let {
                                val replyAudioContent = replyAudioContent(it)
                                Timber.tag("IMG").d(
                                    "Downloaded Message item appear $messageId Message ${messageItem.message}" +
                                            "Message Reply ${messageItem.replyMessage} Message Reply ${replyAudioContent?.url} Message Reply ${replyAudioContent?.base64BlurHash}"
                                )
                            }
                        }
                        // The file is then registered as a LocalAudio under its name, carrying the
                        // event's duration and samples as amplitudes.
                        removeDownload(event.file.name)
                        storeLocalAudio(
                            event.file.name,
                            LocalAudio(
                                id = event.file.name,
                                duration = event.duration,
                                amplitudes = event.samples,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Seeks to a fraction of the playing audio and then records that fraction. For example, 0.25
     * of a 120000 duration seeks to 30000. Nothing happens when no audio is loaded.
     */
    fun updateAudioProgress(progress: Float) {
        viewModelScope.launch {
            if (playingLocalAudio == null) return@launch

            val duration = playingLocalAudio?.duration?.times(progress)?.toLong() ?: 0L

            playbackManager.seekTo(duration)
            setPlayingAudioProgress(progress)
        }
    }

    /**
     * Pauses while the bar is held. The flag makes updateReplyPlayingState ignore the pause report
     * the player sends, so the UI keeps showing playing.
     */
    fun holdAudioProgress() {
        isPlayOnHold = true
        playbackManager.pause()
    }

    /**
     * Clears the hold and calls play even if the audio was paused before the hold began.
     */
    fun releaseAudioProgress() {
        isPlayOnHold = false
        playbackManager.play()
    }

    /**
     * Handles a tap on a message's audio. While audio plays, the same key pauses, another stored
     * key resets the old message's progress and switches audio, and an unknown key cancels a
     * running download or starts one. When nothing plays, the same key resumes, a stored key is
     * loaded and played, and an unknown key again cancels or downloads.
     */
    fun mediaActionClick(
        message: MessageItemState,
    ): Unit = with(message) {
        // Any message with upload content maps to the fixed key "circle_recording", so all such
        // messages share one local entry.
        val key = audioUploadContent(this)?.let { "circle_recording" } ?: id

        if (playingLocalAudio != null && isCurrentlyPlaying) {
            when {
                playingLocalAudio?.id == key -> {
                    Timber.tag("MediaActionClick").d("MediaActionClick Pause")
                    playbackManager.pause()
                }

                localAudios.containsKey(key) -> {
                    playbackManager.pause()
                    setPlayingAudioProgress(0F)
                    playingAudioMessage?.let { audioContent(it) }?.playingProgress?.value = 0F
                    playingAudioMessage?.let { audioUploadContent(it) }?.playingProgress?.value = 0F
                    playingLocalAudio = localAudios[key]
                    Timber.tag("MediaActionClick").d("MediaActionClick pause and play different")
                    playingLocalAudio?.let {
                        playbackManager.setAudio(it)
                        playbackManager.play()
                        playingAudioMessage = this
                        audioContent(this)?.isDownloaded?.value = true
                    }
                }

                else -> {
                    // Downloads are tracked by the message id even when the key is
                    // "circle_recording". A tap on a message that is still downloading cancels it.
                    if (mediaDownloadService.hasDownload(id)) {
                        mediaDownloadService.cancelDownload(id)
                        audioContent(this)?.downloadingProgress?.value = null
                        playingAudioMessage?.let { audioContent(it) }?.isDownloaded?.value = true
                    } else {
                        // Set before downloadAudio because that method reads the flag to choose
                        // content and key.
                        isReplyClicked = false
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

                localAudios.containsKey(
                    key
                ) -> {
                    playingLocalAudio = localAudios[key]
                    playingLocalAudio?.let {
                        playbackManager.setAudio(it)
                        playbackManager.play()
                        playingAudioMessage = this
                        audioContent(this)?.isDownloaded?.value = true
                    }
                }

                else -> {
                    if (mediaDownloadService.hasDownload(id)) {
                        mediaDownloadService.cancelDownload(id)
                        audioContent(this)?.downloadingProgress?.value = null
                    } else {
                        isReplyClicked = false
                        downloadAudio(this)
                    }
                }
            }
        }
    }

    /**
     * Same flow as mediaActionClick, applied to the reply audio. It keys on replyId, or
     * "circle_recording" when reply upload content exists, resets reply progress when switching,
     * and sets isReplyClicked to true before downloading.
     */
    fun replyMediaActionClick(
        message: MessageItemState,
    ): Unit = with(message) {
        val key = replyAudioUploadContent(this)?.let { "circle_recording" } ?: replyId

        if (playingLocalAudio != null && isCurrentlyPlaying) {
            when {
                playingLocalAudio?.id == key -> {
                    Timber.tag("MediaActionClick").d("MediaActionClick Pause")
                    playbackManager.pause()
                }

                localAudios.containsKey(key) -> {
                    playbackManager.pause()
                    setPlayingAudioProgress(0F)
                    playingAudioMessage?.let { replyAudioContent(it) }?.playingProgress?.value = 0F
                    playingAudioMessage?.let { replyAudioUploadContent(it) }?.playingProgress?.value = 0F
                    playingLocalAudio = localAudios[key]
                    Timber.tag("MediaActionClick").d("MediaActionClick pause and play different")
                    playingLocalAudio?.let {
                        playbackManager.setAudio(it)
                        playbackManager.play()
                        playingAudioMessage = this
                        replyAudioContent(this)?.isDownloaded?.value = true
                    }
                }

                else -> {
                    if (mediaDownloadService.hasDownload(replyId)) {
                        mediaDownloadService.cancelDownload(replyId)
                        replyAudioContent(this)?.downloadingProgress?.value = null
                        playingAudioMessage?.let { replyAudioContent(it) }?.isDownloaded?.value = true
                    } else {
                        isReplyClicked = true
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
                        replyAudioContent(this)?.isDownloaded?.value = true
                    }
                }

                else -> {
                    if (mediaDownloadService.hasDownload(replyId)) {
                        mediaDownloadService.cancelDownload(replyId)
                        replyAudioContent(this)?.downloadingProgress?.value = null
                    } else {
                        isReplyClicked = true
                        downloadAudio(this)
                    }
                }
            }
        }
    }

    /**
     * Reads isReplyClicked, so callers set it first. Without a url it returns before creating a
     * file or touching _remotePlayMessage. Otherwise it creates an aac file named by the key and
     * starts the download.
     */
    private fun downloadAudio(
        message: MessageItemState
    ) {
        val audioContent =
            if (isReplyClicked) replyAudioContent(message)
            else audioContent(message)
        val key = if (isReplyClicked) message.replyId else message.id

        val url = audioContent?.url ?: return

        val file = storageManager.createAudioFile(key, "aac")

        // Set before the download starts, so the completion event is compared against this
        // message.
        _remotePlayMessage.value = message

        mediaDownloadService.downloadFile(key, url, file)
    }

    /**
     * Seeks to a fraction of the playing audio, for example 0.5 of 60000 goes to 30000. Unlike
     * updateAudioProgress, it records no progress and does nothing when no audio is loaded.
     */
    fun rewindCurrentlyPlayingAudio(value: Float) {
        playingLocalAudio?.let {
            playbackManager.seekTo((it.duration * value).toLong())
        }
    }

}
