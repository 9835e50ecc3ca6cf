/*
 * Defines the contract between the screen for answering a quick question and its view model, built
 * on Orbit MVI's ContainerHost. The screen forwards user actions as Intent values to
 * onEventDispatcher. The view model turns them into UiState for rendering and into SideEffect
 * values for one-off work such as navigation, file pickers, downloads and messages. setQuestion
 * and startCompressor are separate entry points outside the intent flow.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity

import org.orbitmvi.orbit.ContainerHost

interface AnswerQuickQuestionContract {

    /**
     * Intents without data are singleton objects, so a when expression can match them directly;
     * UpdateAnswer is the only intent that carries a value.
     */
    sealed interface Intent {
        object Back: Intent

        object CloseAttachment: Intent

        object Draft: Intent
        object Submit: Intent
        class UpdateAnswer(val text: String) : Intent
        object AttachFile : Intent
        object ChooseAttachment : Intent
        object RecordAttachment : Intent
        object DownloadFile : Intent
        object OpenFile : Intent
        object CancelDownload : Intent
        object RemoveFile : Intent
        object Yes : Intent
        object No : Intent
    }

    interface ViewModel : ContainerHost<UiState, SideEffect> {
        fun onEventDispatcher(intent: Intent)
        fun setQuestion(quickQuestion: QuickQuestionsEntity?, userInfo: UserEntity?)
        fun startCompressor()
    }

    /**
     * Unlike UiState, these are one-shot events for the screen to act on; DownloadFile and
     * AttachedFile allow a null MediaEntity.
     */
    sealed interface SideEffect {

        object RemoveFile: SideEffect
        object RecordVideo: SideEffect
        object OpenGallery : SideEffect
        object OpenFile: SideEffect
        object CancelDownload: SideEffect

        class IntentToFeedbackActivity(val wasHelpful: Boolean): SideEffect
        class DownloadFile(val mediaEntity: MediaEntity?): SideEffect
        class AttachedFile(val mediaEntity: MediaEntity?): SideEffect
        object Back : SideEffect
        class Error(val message: String) : SideEffect
        class Success(val quickQuestion: QuickQuestionsEntity) : SideEffect
    }

    /**
     * The defaults describe an idle screen: empty answer, nothing attached, no download progress,
     * and sending and drafting both disabled.
     */
    data class UiState(
        var quickQuestion: QuickQuestionsEntity? = null,
        var userInfo: UserEntity? = null,
        val answer: String = "",
        val isAttached: Boolean = false,
        val downloadedProgress: Int? = null,
        var isDownloading: Boolean = false,
        var hasLocal: Boolean = false,
        val payment: CreditCardEntity? = null,
        val isLoading: Boolean = false,
        val isEnabledSend: Boolean = false,
        val isEnabledDraft: Boolean = false,
        val isOpenAttachmentDialog: Boolean = false,
        val mediaEntity: MediaEntity? = null
    )
}
