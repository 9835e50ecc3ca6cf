/*
 * A ViewModel that drives voice recording for a circle, playback of the recorded clip, and the
 * list of pending media uploads shown on screen. It collects three flows from the upload
 * controller when created. Those flows keep the current upload id in step and add or rebuild items
 * in uploadsList. Recording moves through startVoiceRecorder, then optionally
 * playPauseRecordedAudio, and ends with either sendVoiceRecording or cancelVoiceRecorder. Those
 * steps all work on the same stored file key "circle_recording". Retry, cancel and remove actions
 * each launch a body function in viewModelScope and pass it this ViewModel.
 */
package com.lanlenor.valuetainment.feature.circles

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.RecordingDataState
import com.lanlenor.valuetainment.feature.circles.chat.states.audioUploadContent
import com.lanlenor.valuetainment.feature.circles.chat.states.getUploadId
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioPlaybackManager
import com.lanlenor.valuetainment.voice.record.AndroidAudioRecorder
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies the recorder, the upload controller, the playback manager and the storage manager
 * through constructor injection.
 */
@HiltViewModel
class CirclesViewModel @Inject constructor(
    private val recorder: AndroidAudioRecorder,
    private val mediaUploadController: MediaUploadController,
    private val playbackManager: AudioPlaybackManager,
    private val storageManager: LocalStorageManager
) : ViewModel() {

    /**
     * Holds the controller's currentUploadingId and stays 0L until that flow first emits.
     */
    private val _currentUploadId: MutableStateFlow<Long> = MutableStateFlow(0L)

    /**
     * startVoiceRecorder only proceeds from READY_TO_RECORD, and both send and cancel return the
     * state to READY_TO_RECORD.
     */
    private val _recordingState: MutableStateFlow<RecordingState> =
        MutableStateFlow(RecordingState.READY_TO_RECORD)

    val recordingState: StateFlow<RecordingState> = _recordingState

    /**
     * Stays null unless a recording is in progress; playPauseRecordedAudio writes its
     * recordedIsPlaying flag through safe calls, so that write is skipped while the state is null.
     */
    private val _recordingDataState: MutableStateFlow<RecordingDataState?> =
        MutableStateFlow(null)

    val recordingDataState get() = _recordingDataState

    /**
     * Keyed by upload id; sendVoiceRecording adds a Started entry under a fresh random UUID.
     */
    private val downloadMap = mutableStateMapOf<String, DownloadEvents>()

    /**
     * Keyed by audio name and passed to Utils.getUploadMessage for every item it builds.
     */
    private var localAudios = mutableStateMapOf<String, LocalAudio>()

    /**
     * A Compose snapshot list; uploadAddedFlow appends to it, and updateUploadsList replaces its
     * whole content.
     */
    val uploadsList = mutableStateListOf<MessageItemState>()

    private val circleId = ""

    /**
     * The collectors are started here so that they run for the lifetime of viewModelScope.
     */
    init {
        observeMediaUploadsController()
    }

    private fun observeMediaUploadsController() {

        mediaUploadController.currentUploadingId.onEach {
            _currentUploadId.value = it
        }.launchIn(viewModelScope)

        mediaUploadController.uploadAddedFlow.onEach {
            // Reads the user again on each emission by parsing the "UserInfo" JSON with Gson; the
            // user is null when prefs is null.
            val user = ApplicationClass.prefs?.let { prefs ->
                GsonBuilder().create().fromJson(prefs.getValueString("UserInfo"), UserEntity::class.java)
            }
            // Appends to the end without checking for an existing item with the same upload.
            uploadsList.add(
                Utils.getUploadMessage(
                    null, null, it, user, localAudios
                )
            )
        }.launchIn(viewModelScope)

        // Reload the list when a finished circle upload matches one of the shown items
        mediaUploadController.uploadResultFlow.onEach {
            // Results without circleUploadData never match; the variable named index holds the
            // matching item or null.
            val index = uploadsList.firstOrNull { item ->
                it.circleUploadData != null && getUploadId(item.content) == it.id
            }
            if (index != null) {
                // Rebuilds the whole list from the controller instead of changing only the matched
                // item.
                updateUploadsList()
            }
        }.launchIn(viewModelScope)
    }

    private fun updateUploadsList() {
        // The fetch finishes before clear, and clear and addAll run with no suspension between
        // them.
        viewModelScope.launch {
            val items = getUploadItemsList()
            uploadsList.clear()
            uploadsList.addAll(items)
        }
    }

    /**
     * Uses the same mapping as the uploadAddedFlow path, applied to the uploads the controller
     * stores for circleId.
     */
    private suspend fun getUploadItemsList(): List<MessageItemState> {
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
     * Runs retryUploadBody in viewModelScope, so the work is cancelled when the ViewModel is
     * cleared.
     */
    fun retryUpload(message: MessageItemState) {
        viewModelScope.launch {
            retryUploadBody(message, this@CirclesViewModel)
        }
    }

    fun cancelUpload(message: MessageItemState) {
        viewModelScope.launch {
            cancelUploadBody(message, this@CirclesViewModel)
        }
    }

    fun removeUpload(message: MessageItemState) {
        viewModelScope.launch {
            removeUploadBody(message, this@CirclesViewModel)
        }
    }

    /**
     * Works as a toggle for the recorded clip, and the next steps depend on what playingLocalAudio
     * holds and whether isCurrentlyPlaying is true.
     */
    fun playPauseRecordedAudio() {
        if (playingLocalAudio != null && isCurrentlyPlaying) {
            // The recorded clip is already playing, so this call pauses it.
            if (playingLocalAudio?.id == recordedLocalAudio?.id) {
                Timber.tag("MediaActionClick").d("MediaActionClick Pause")
                playbackManager.pause()
                _recordingDataState.value?.recordedIsPlaying?.value = false
            } else {

                // A different clip is playing, so progress is reset to 0 and the recorded clip is
                // loaded and played.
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
            // If recordedLocalAudio is null, playingLocalAudio becomes null and nothing plays.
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
     * Playback is cleared even when the file is missing, but the recording states change only when
     * the file exists.
     */
    fun sendVoiceRecording(replyId: String = "") {
        val audio =
            storageManager.getAudioFile("circle_recording")
        // Here this id serves only as the downloadMap key and is not passed to uploadAttachment.
        val uploadId = UUID.randomUUID().toString()
        playbackManager.pause()
        playbackManager.clearAudio()
        playingLocalAudio = null
        recordedLocalAudio = null
        if (audio != null) {
            uploadAttachment(replyId, Uri.fromFile(audio), "audio/aac")
            downloadMap[uploadId] = DownloadEvents.Started(uploadId)
            _recordingState.value = RecordingState.READY_TO_RECORD
            _recordingDataState.value = null
            // The metadata is read on the IO dispatcher after the upload has been started.
            viewModelScope.launch(Dispatchers.IO) {
                val metaData = storageManager.getAudioMetaData(
                    audio,
                    true
                )
                // Stored under the fixed key so that the upload items built later can look it up.
                localAudios["circle_recording"] = metaData
            }
        }
    }

    fun startVoiceRecorder() {
        // Recording is blocked while an audio upload is still listed
        val currentUploads =
            uploadsList.firstOrNull { audioUploadContent(it) != null }
        if (currentUploads != null) return
        if (recordingState.value != RecordingState.READY_TO_RECORD) return

        playbackManager.pause()
        val outputFile =
            storageManager.createAudioFile("circle_recording", "aac")
        recorder.start(outputFile)
        startTimer()
        _recordingState.value = RecordingState.RECORDING_STARTED
        // The three slots start as a Long of 0 and two nulls.
        _recordingDataState.value = RecordingDataState(
            mutableStateOf(0L),
            mutableStateOf(null),
            mutableStateOf(null)
        )
    }

    /**
     * Resets to READY_TO_RECORD and clears the recording data regardless of the current state.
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

    private companion object
}
