package com.lanlenor.valuetainment.feature.circles.chat.states

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData

/**
 * copy() is shallow, so the MutableState fields inside content are shared between copies, and a
 * write through one copy is seen by all of them.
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
    val isAdmin: Boolean,
    val isHost: Boolean,
    val isOwner: Boolean,
    val content: Content?,
    val status: String?,
    val adminColor: String?,
    val hostColor: String?,
    val ownerColor: String?,
    val replyId: String = "",
    val replyContent: Content? = null,
    val replyName: String = "",
    val replyDate: String = "",
    val reactions: Map<String, Int> = emptyMap(),
    val totalMessages: Int = 0,
    val isPinned: Boolean = false
) {
    /**
     * Sealed, so a when used as an expression over Content must cover every subtype; adding a
     * subtype breaks those sites until it is handled.
     */
    sealed class Content {
        /**
         * The text is fixed, but the edit and pending flags are MutableState so they can change
         * without rebuilding the item.
         */
        data class TextMessageItemState(
            val text: String,
            val isEdited: MutableState<Boolean>,
            val isEditable: MutableState<Boolean>,
            val isPending: MutableState<Boolean> = mutableStateOf(false)
        ) : Content()

        data class ImageMessageItemState(
            val url: String?
        ) : Content()

        /**
         * Download and playback flags and progress are MutableState so they update in place.
         */
        data class AudioMessageItemState(
            val url: String?,
            val waveFormData: WaveFormData?,
            val size: String?,
            val durationSec: Int?,
            val isDownloaded: MutableState<Boolean>,
            val isDownloadFailed: MutableState<Boolean>,
            val downloadingProgress: MutableState<Float>,
            val isPaused: MutableState<Boolean>,
            val playingProgress: MutableState<Float>
        ) : Content()

        data class VideoMessageItemState(
            val url: String?,
            val thumbnailUrl: String?,
            val durationSec: Int?
        ) : Content()

        data class FileMessageItemState(
            val url: String?,
            val name: String?,
            val size: String?,
            val isDownloadStarted: MutableState<Boolean>
        ) : Content()

        /**
         * Upload variants use an uploadId and a local fileUri instead of a url, with isFailed for
         * the upload.
         */
        data class UploadVideoItemState(
            val uploadId: Long,
            val fileUri: String,
            val thumbnailUrl: String?,
            val isFailed: MutableState<Boolean>
        ) : Content()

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
