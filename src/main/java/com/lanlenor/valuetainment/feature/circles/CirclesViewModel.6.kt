/*
 * Builds chat message content states from history attachments, fetches reply history along with
 * sender member info, and drives local audio playback. Assigning playingLocalAudio makes the
 * snapshot flow in loadAudioIntoPlay load and play that audio. observePlaybackEvents sends each
 * manager event through playBackEvent to either the reply or the normal progress updater, chosen
 * by isReplyClicked. The private playback fields are shared by these methods, and playback reaches
 * the UI only through the Compose state holders of playingAudioMessage and the recording state.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.data.circles.model.ChatHistoryAttachment
import com.lanlenor.valuetainment.data.circles.model.ChatHistoryMessage
import com.lanlenor.valuetainment.data.circles.model.CirclesGetUserInfoResponse
import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.ReplyChatHistoryUseCase
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.RecordingDataState
import com.lanlenor.valuetainment.feature.circles.chat.states.audioContent
import com.lanlenor.valuetainment.feature.circles.chat.states.audioUploadContent
import com.lanlenor.valuetainment.feature.circles.chat.states.replyAudioContent
import com.lanlenor.valuetainment.feature.circles.chat.states.replyAudioUploadContent
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.playback.AudioPlaybackManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class CirclesViewModel(
    private val circleId: String,
    private val replyChatHistoryUseCase: ReplyChatHistoryUseCase,
    private val playbackManager: AudioPlaybackManager,
    private val circleMemberInfoUseCase: CircleMemberInfoUseCase,
) : ViewModel() {

    /**
     * Playback callbacks write recordedIsPlaying and recordedPlayProgress here; while the value is
     * null those writes are skipped.
     */
    private val _recordingDataState = MutableStateFlow<RecordingDataState?>(null)

    /**
     * Keyed by message id; a present key makes getMessageContent mark new audio content as
     * downloaded.
     */
    var localAudios = mutableStateMapOf<String, LocalAudio>()
    /**
     * While true, updatePlayingState drops false updates, so a pause event cannot flip the UI to
     * paused.
     */
    private var isPlayOnHold = false
    /**
     * Read on every playback event to pick the reply content accessors or the normal ones for
     * progress updates.
     */
    var isReplyClicked = false
    /**
     * The message whose content states receive progress and pause updates; PlayingEnded clears it.
     */
    private var playingAudioMessage: MessageItemState? = null
    /**
     * Besides tracking playback, it seeds the isPaused state of audio content built in
     * getMessageContent.
     */
    private var isCurrentlyPlaying = false
    /**
     * Backed by Compose state so that snapshotFlow in loadAudioIntoPlay observes each assignment;
     * its duration is the divisor for progress.
     */
    private var playingLocalAudio by mutableStateOf<LocalAudio?>(null)
    private var playingAudioProgress = 0F
    /**
     * Compared by id with playingLocalAudio to decide whether the recording's progress indicator
     * moves.
     */
    private var recordedLocalAudio: LocalAudio? = null

    /**
     * Requests history only for a non-empty id list, joined with commas, e.g. ["a","b"] becomes
     * "a,b"; any non-Success result becomes null.
     */
    private suspend fun replyUserInfo(
        parentIdList: List<String>,
        lastMessageId: String?
    ): Pair<List<ChatHistoryMessage>?, OperationResult.Success<CirclesGetUserInfoResponse>?> {
        val chatHistory = if (parentIdList.isNotEmpty())
            (replyChatHistoryUseCase.execute(
                circleId,
                lastMessageId,
                ids = parentIdList.joinToString(","),
            ) as? OperationResult.Success)?.data?.data else null

        // Gathers every sender's externalIds across the messages, with a null list counting as
        // empty. When chatHistory is null, the member info call still runs, with null. A
        // non-Success result gives null as the second value.
        return chatHistory to (circleMemberInfoUseCase.execute(chatHistory?.flatMap {
            it.sender?.externalIds ?: emptyList()
        }) as? OperationResult.Success)
    }

    private fun getMessageContent(
        firstAttachment: ChatHistoryAttachment?,
        message: ChatHistoryMessage?
    ): MessageItemState.Content {
        // The first attachment's type string picks the content kind; a null attachment or an
        // unknown type falls through to text.
        when (firstAttachment?.type) {
            "audio" -> {
                // The downloaded flag comes from localAudios for this message id, and isPaused
                // starts as the inverse of isCurrentlyPlaying at build time.
                return MessageItemState.Content.AudioMessageItemState(
                    firstAttachment.mediaUrl,
                    WaveFormData(firstAttachment.waveformData),
                    "",
                    firstAttachment.duration?.toInt(),
                    mutableStateOf(localAudios.containsKey(message?.id)),
                    mutableStateOf(false),
                    mutableStateOf(null),
                    mutableStateOf(!isCurrentlyPlaying),
                    mutableStateOf(null)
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
                // With no fileName the type string is used, so the label becomes "document".
                return MessageItemState.Content.FileMessageItemState(
                    firstAttachment.mediaUrl,
                    firstAttachment.fileName
                        ?: firstAttachment.type,
                    "",
                    mutableStateOf(false)
                )
            }

            else -> {
                // A null message yields empty text. The edited flag is set when lastEditedAt is
                // non-null, and the second flag compares the sender id with currentUserId.
                return MessageItemState.Content.TextMessageItemState(
                    message?.content.orEmpty(),
                    mutableStateOf(message?.lastEditedAt != null),
                    mutableStateOf(message?.sender?.id == currentUserId)
                )
            }
        }
    }

    private fun loadAudioIntoPlay() {
        viewModelScope.launch {
            // Emits the current value, then every change; nulls are filtered out, so clearing
            // playback triggers nothing and the next non-null audio is loaded and played.
            snapshotFlow { playingLocalAudio }
                .filterNotNull()
                .catch { error -> error.printStackTrace() }
                .collect {
                    playbackManager.load(it)
                    playbackManager.play()
                }
        }
    }

    private suspend fun observePlaybackEvents() {
        // collectLatest would cancel a handler still running when a new event arrives, but the
        // handlers here do not suspend.
        playbackManager.events.collectLatest { event ->
            if (isReplyClicked) {
                playBackEvent(
                    event,
                    updatePlaybackProgress = { progress ->
                        updateReplyPlaybackProgress(
                            progress
                        )
                    },
                    updatePlayingState = { playing -> updatePlayingState(playing) }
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
    private fun playBackEvent(
        event: AudioPlaybackManager.Event,
        updatePlaybackProgress: (Long) -> Unit = {},
        updatePlayingState: (Boolean) -> Unit = {}
    ) {
        when (event) {
            is AudioPlaybackManager.Event.PositionChanged -> {
                val position = event.position
                updatePlaybackProgress(position)
            }

            is AudioPlaybackManager.Event.PlayingChanged -> {
                val isPlaying = event.isPlaying
                updatePlayingState(isPlaying)
            }

            // Resets progress and playing state through the callbacks before clearing
            // playingLocalAudio, because the progress updaters return early once it is null.
            AudioPlaybackManager.Event.PlayingEnded -> {
                updatePlaybackProgress(0L)
                updatePlayingState(false)
                playingLocalAudio = null
                playingAudioMessage = null
                // Turns off the recording's playing indicator even if a message audio was playing.
                _recordingDataState.value?.recordedIsPlaying?.value = false
            }
        }
    }

    private fun updatePlaybackProgress(position: Long) {
        // Without a playing audio nothing is updated. Example: position 1500 with duration 3000
        // gives 0.5. A zero duration gives Infinity or NaN through float division.
        val audioDuration = playingLocalAudio?.duration ?: return
        val progress = position / audioDuration.toFloat()

        playingAudioProgress = progress
        // Only the recorded audio shows progress on the recording; any other audio resets it to 0.
        _recordingDataState.value?.recordedPlayProgress?.value =
            if (playingLocalAudio?.id == recordedLocalAudio?.id) playingAudioProgress else 0F
        (playingAudioMessage?.audioContent()?.playingProgress)?.value = playingAudioProgress
        (playingAudioMessage?.audioContent()?.isDownloaded)?.value = true
        (playingAudioMessage?.audioUploadContent()?.playingProgress)?.value = playingAudioProgress
    }

    /**
     * Same arithmetic as updatePlaybackProgress, but it writes through the reply content
     * accessors.
     */
    private fun updateReplyPlaybackProgress(position: Long) {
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

    private fun updatePlayingState(isPlaying: Boolean) {
        // During a hold only play events get through; pause events leave isCurrentlyPlaying and
        // the isPaused states unchanged.
        if (isPlayOnHold && !isPlaying) return

        isCurrentlyPlaying = isPlaying
        (playingAudioMessage?.audioContent()?.isPaused)?.value = !isCurrentlyPlaying
        (playingAudioMessage?.audioUploadContent()?.isPaused)?.value = !isCurrentlyPlaying
    }
}
