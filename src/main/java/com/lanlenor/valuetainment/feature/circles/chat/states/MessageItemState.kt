/*
 * Models one chat message for display: sender, date, role, reply and reaction details, plus a
 * sealed Content that is either delivered media (text, image, audio, video, file) or a local
 * upload still in progress. Flags and progress values that change while the message is on screen
 * are Compose MutableState fields inside otherwise immutable data classes, so the UI can update
 * them without building a new message. The extensions at the end pull the upload id, file URI or
 * audio variant out of content or replyContent, and return null for any other variant.
 */
package com.lanlenor.valuetainment.feature.circles.chat.states

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.AudioMessageItemState
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState.Content.UploadingAudioItemState

/**
 * Only id, senderId, senderAvatarUrl, senderName and sentDate lack defaults and must be passed.
 * Because copy() copies references, a copied message shares the same MutableState objects as the
 * original.
 */
data class MessageItemState(
    val expertId: String = "",
    val individualId: String = "",

    val totalMessagesRead: Int = 0,

    val id: String,
    val senderId: String,
    val senderAvatarUrl: String,
    val senderName: String,
    val sentDate: String,
    val sentAtFullWithYear: String = "",
    val isAdmin: Boolean = false,
    val isHost: Boolean = false,
    val isOwner: Boolean = false,
    val content: Content? = null,
    val status: String? = null,
    val adminColor: String? = null,
    val hostColor: String? = null,
    val ownerColor: String? = null,
    val replyId: String = "",
    val replyContent: Content? = null,
    val replyName: String = "",
    val replyDate: String = "",
    val reactions: Map<String, Int> = emptyMap(),
    val totalMessages: Int = 0,
    val isPinned: Boolean = false
) {
    sealed class Content {
        /**
         * Each default calls mutableStateOf separately, so every text message gets its own edited,
         * editable and pending flags rather than shared ones.
         */
        data class TextMessageItemState(
            val text: String,
            val isEdited: MutableState<Boolean> = mutableStateOf(false),
            val isEditable: MutableState<Boolean> = mutableStateOf(false),
            val isPending: MutableState<Boolean> = mutableStateOf(false)
        ) : Content()

        data class ImageMessageItemState(
            val url: String?
        ) : Content()

        /**
         * Unlike the text variant, every state holder here must be supplied by the caller. That
         * lets the caller choose whether two instances share download or playback state.
         */
        data class AudioMessageItemState(
            val url: String? = null,
            val waveFormData: WaveFormData?,
            val size: String?,
            val durationSec: Int?,
            val isDownloaded: MutableState<Boolean>,
            val isDownloadFailed: MutableState<Boolean>,
            val downloadingProgress: MutableState<Float?>,
            val isPaused: MutableState<Boolean>,
            val playingProgress: MutableState<Float>
        ) : Content()

        data class VideoMessageItemState(
            val url: String?,
            val thumbnailUrl: String?,
            val durationSec: Int?
        ) : Content()

        data class FileMessageItemState(
            val url: String? = null,
            val name: String?,
            val size: String?,
            val isDownloadStarted: MutableState<Boolean> = mutableStateOf(false)
        ) : Content()

        /**
         * Upload variants carry a numeric uploadId and a local fileUri instead of a remote url.
         * isFailed is their only outcome flag.
         */
        data class UploadVideoItemState(
            val uploadId: Long,
            val fileUri: String,
            val thumbnailUrl: String?,
            val isFailed: MutableState<Boolean>
        ) : Content()

        /**
         * The waveform, pause flag and playing progress let a local recording play back before its
         * upload finishes.
         */
        data class UploadingAudioItemState(
            val uploadId: Long,
            val fileUri: String,
            val waveFormData: WaveFormData?,
            val size: String,
            val isFailed: MutableState<Boolean>,
            val isPaused: MutableState<Boolean>,
            val playingProgress: MutableState<Float>
        ) : Content()

        data class UploadFileItemState(
            val uploadId: Long,
            val fileUri: String,
            val name: String?,
            val size: String?,
            val isFailed: MutableState<Boolean>
        ) : Content()

        data class UploadImageItemState(
            val uploadId: Long,
            val fileUri: String,
            val isFailed: MutableState<Boolean>
        ) : Content()
    }
}

/**
 * The receiver is nullable, so this also works on a missing content or replyContent. For example,
 * an UploadImageItemState with uploadId 5 gives 5, while an ImageMessageItemState or null gives
 * null.
 */
val MessageItemState.Content?.uploadId: Long? get() = when (this) {
    is MessageItemState.Content.UploadingAudioItemState -> uploadId
    is MessageItemState.Content.UploadVideoItemState -> uploadId
    is MessageItemState.Content.UploadImageItemState -> uploadId
    is MessageItemState.Content.UploadFileItemState -> uploadId
    else -> null
}

/**
 * Follows the same rules as uploadId: only the four upload variants yield their local URI, and
 * everything else yields null.
 */
val MessageItemState.Content?.fileUri: String? get() = when (this) {
    is MessageItemState.Content.UploadingAudioItemState -> fileUri
    is MessageItemState.Content.UploadVideoItemState -> fileUri
    is MessageItemState.Content.UploadImageItemState -> fileUri
    is MessageItemState.Content.UploadFileItemState -> fileUri
    else -> null
}

fun MessageItemState.audioContent(): AudioMessageItemState? {
    // The safe cast returns null both when content is null and when it holds a different variant.
    return content as? AudioMessageItemState
}

fun MessageItemState.audioUploadContent(): UploadingAudioItemState? {
    return content as? UploadingAudioItemState
}

/**
 * Reads replyContent instead of content, so a reply preview can show an audio clip that is still
 * uploading.
 */
fun MessageItemState.replyAudioUploadContent(): UploadingAudioItemState? {
    return replyContent as? UploadingAudioItemState
}

fun MessageItemState.replyAudioContent(): AudioMessageItemState? {
    return replyContent as? AudioMessageItemState
}
