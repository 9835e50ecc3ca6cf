/*
 * Defines the Orbit MVI contract for the expert chat screen. The screen state is either Loading or
 * Details, which holds the chat plus its uploads, video-processing flag and recording state. The
 * UI sends Intent values through onEventDispatcher, and the ViewModel answers with one-off
 * SideEffect events for navigation, discount or retry sheets and video playback. The ViewModel
 * interface joins these by extending ContainerHost over UiState and SideEffect, and adds flows of
 * its own.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.net.Uri
import com.lanlenor.valuetainment.base.model.state.MediaUploadItemState
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState
import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.orbitmvi.orbit.ContainerHost

interface ExpertChatContract {
    /**
     * Loading carries no data; only Details holds a ChatEntity, so callers must check the variant
     * before reading chat fields.
     */
    sealed interface UiState {
        data object Loading : UiState

        /**
         * The defaults let a Details built from a ChatEntity alone start with no uploads, no video
         * processing and the READY_TO_RECORD state.
         */
        data class Details(
            val chatEntity: ChatEntity,
            val uploads: List<MediaUploadItemState> = emptyList(),
            val videoProcessing: Boolean = false,
            val recordingState: RecordingState = RecordingState.READY_TO_RECORD
        ) : UiState
    }

    sealed interface Intent {
        data class Details(val chatId: String) : Intent
        data class Next(val message: String) : Intent
        data object Refresh : Intent
        data object Back : Intent
        data class UpdateMessageViewCount(val message: ExpertMessageState) : Intent
        data class Play(val messageId: String, val url: String) : Intent
        data object Upload : Intent
        data object VideoRecord : Intent
        /**
         * Each upload intent names its item by a Long upload id, not by its position in the
         * uploads list.
         */
        data class CancelUpload(val uploadId: Long) : Intent
        data class RetryUpload(val uploadId: Long) : Intent
        data class ConfirmUploadRetry(val uploadId: Long) : Intent
        data class RemoveUpload(val uploadId: Long) : Intent
        data class PlayUpload(val uploadId: Long) : Intent
        data class Submit(val message: String, val chatId: String) : Intent
        data object LeaveReview : Intent
    }

    /**
     * These are events sent through the ContainerHost side-effect channel, kept apart from
     * UiState.
     */
    sealed class SideEffect {
        data object Back : SideEffect()
        data class ShowMakePublicAcceptedSheet(val individualName: String) : SideEffect()
        data class ShowFollowUpDiscountSheet(
            val individualName: String,
            val discountPercent: Int,
            val message: String
        ) : SideEffect()
        data class ShowAttachmentDiscountSheet(
            val individualName: String,
            val discountPercent: Int,
            val mediaEntity: MediaEntity
        ) : SideEffect()
        data class ShowDiscountAnswerSheet(
            val individualName: String,
            val expirationTime: String
        ) : SideEffect()
        data class ShowRetryUploadSheet(val upload: MediaUpload) : SideEffect()
        data class PlayVideoUpload(val videoUri: Uri) : SideEffect()
    }

    /**
     * back and errorMessage are plain Flows, but taggedExperts is a StateFlow, so it always has a
     * current list to read.
     */
    interface ViewModel : ContainerHost<UiState, SideEffect> {
        val back: Flow<Unit>
        val errorMessage: Flow<UiText>
        val taggedExperts: StateFlow<List<CircleTagData>>

        fun errorCompressor(index: Int)

        fun startCompressor(uri: Uri)

        fun onEventDispatcher(intent: Intent)
    }
}
