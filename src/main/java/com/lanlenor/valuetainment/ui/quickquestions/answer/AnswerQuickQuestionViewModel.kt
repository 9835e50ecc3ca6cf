/*
 * Holds the state of the screen for answering a quick question in an Orbit MVI container, and runs
 * the remote work for answers, feedback and attachments. Each public action goes through an
 * intent. The remote calls run in coroutines on the IO dispatcher in viewModelScope, and their
 * results come back as new intents that update the state. Answer and feedback send the intent's
 * scope into their helper steps, so those helpers can change the state later. Besides the
 * container state, the hasDraft flag marks a newly added attachment that is not yet stored for the
 * question.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionAnswerBody
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import com.lanlenor.valuetainment.domain.AnswerQuickQuestionUseCase
import com.lanlenor.valuetainment.domain.DeleteQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.FetchAttachmentUrlUseCase
import com.lanlenor.valuetainment.domain.FetchQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionFeedbackUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionForExpertUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class AnswerQuickQuestionViewModel(
    private val quickQuestionsUseCase: QuickQuestionsUseCase,
    private val quickQuestionsForExpertUseCase: QuickQuestionForExpertUseCase,
    internal val answerQuickQuestionUseCase: AnswerQuickQuestionUseCase,
    private val fetchAttachmentUrlUseCase: FetchAttachmentUrlUseCase,
    private val fetchQuickQuestionAttachmentUseCase: FetchQuickQuestionAttachmentUseCase,
    internal val deleteQuickQuestionAttachmentUseCase: DeleteQuickQuestionAttachmentUseCase,
    internal val quickQuestionFeedbackUseCase: QuickQuestionFeedbackUseCase,
) : ViewModel(), AnswerQuickQuestionContract.ViewModel {

    /**
     * The container starts with a default UiState, and all of the screen's state and side effects
     * go through it.
     */
    override val container =
        container<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>(
            AnswerQuickQuestionContract.UiState()
        )

    /**
     * It is set to true after an attachment URL is fetched with a 200 code, and set to false when
     * removeFile clears an attachment that exists only on the device.
     */
    var hasDraft = false

    override fun setQuestion(quickQuestion: QuickQuestionsEntity?, userInfo: UserEntity?) {
        // Passes the work to a helper on the intent's syntax scope, so the state change runs
        // inside the container.
        intent { this.setQuestion(quickQuestion, userInfo) }
    }

    /**
     * The started state is set first. The call then runs in viewModelScope rather than in the
     * intent itself, so the intent ends at once, and answerQuestion keeps the intent scope so it
     * can set the result later.
     */
    internal fun answerQuickQuestion(questionId: String, answer: QuickQuestionAnswerBody) = intent {
        reduce(AnswerStartedReducer)

        viewModelScope.launch(Dispatchers.IO) {
            this@intent.answerQuestion(answerQuickQuestionUseCase, questionId, answer)
        }
    }

    /**
     * Works like answerQuickQuestion. The helper steps receive both this view model and the intent
     * scope.
     */
    internal fun submitFeedback(feedbackRequest: QuickQuestionFeedbackRequest) = intent {
        reduce(SubmitFeedbackStartedReducer)

        viewModelScope.launch(Dispatchers.IO) {
            submitFeedbackSteps(this@AnswerQuickQuestionViewModel, this@intent, feedbackRequest)
        }
    }

    /**
     * In this class it is called only from removeFile, after the delete-started state has been
     * set.
     */
    private fun deleteQuickQuestionAttachment(questionId: String) = intent {
        reduce(AttachmentDeleteStartedReducer)

        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            DeleteQuickQuestionAttachmentBlock(this@AnswerQuickQuestionViewModel, questionId, this@intent).run()
        }
    }

    // An attachment already stored for the question is deleted remotely; otherwise only the local draft is cleared.
    fun removeFile() = intent {
        // For example, if a mediaEntity is present but quickQuestion is null, only the local state
        // is cleared and no remote call is made.
        if (state.mediaEntity == null || state.quickQuestion?.id == null) {
            hasDraft = false
            reduce(RemoveFileReducer)
        } else {
            // Reaching this line means both mediaEntity and the question id were non-null when
            // they were checked above.
            deleteQuickQuestionAttachment(state.quickQuestion?.id!!)
        }
    }

    /**
     * Turns the result of the use case into a ResultTransformation, then either adds the
     * attachment or clears it.
     */
    fun addQuickQuestionAttachment(questionId: String, media: MediaEntity?) {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when (val result = fetchAttachmentUrlUseCase.execute(questionId, media)) {
                is OperationResult.Success -> {
                    // A missing code becomes 0. A Success without a code therefore fails the 200
                    // check below and clears the attachment.
                    ResultTransformation(
                        data = result.data,
                        success = true,
                        error = false,
                        code = result.code ?: 0,
                        message = result.message,
                    )
                }

                is OperationResult.Error -> {
                    ResultTransformation(
                        data = Gson().fromJson("", MediaEntity::class.java),
                        success = false,
                        error = true,
                        code = result.code ?: 0,
                        message = result.message ?: "",
                        exception = result.exception,
                    )
                }
            }.run {
                // Both conditions must hold. For example, a Success with code 201 still goes to
                // clearAttachment.
                if (this.success && this.code == 200) {
                    // The flag is set on the IO coroutine, before the state change below is queued
                    // as an intent.
                    hasDraft = true
                    intent {
                        reduceAttachmentAdded(this@run)
                    }
                } else {
                    intent {
                        clearAttachment()
                    }
                }
            }
        }
    }


    /**
     * The loading state is posted as an intent before the fetch is launched.
     */
    fun fetchQuickQuestionAttachment(questionId: String, role: String) {
        intent {
            FetchAttachmentStartBlock(this).run()
        }
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            when (val result = fetchQuickQuestionAttachmentUseCase.execute(questionId, role)) {
                is OperationResult.Success -> {
                    ResultTransformation(
                        data = result.data,
                        success = true,
                        error = false,
                        code = result.code ?: 0,
                        message = result.message,
                    )
                }

                is OperationResult.Error -> {
                    ResultTransformation(
                        data = Gson().fromJson("", MediaEntity::class.java),
                        success = false,
                        error = true,
                        code = result.code ?: 0,
                        message = result.message ?: "",
                        exception = result.exception,
                    )
                }
            }.run {
                // Any code other than 200 only ends the loading state and loads no attachment.
                if (this.success && this.code == 200) {
                    intent {
                        AttachmentLoadedBlock(this, this@run).run()
                    }
                } else {
                    intent {
                        AttachmentLoadingDoneBlock(this).run()
                    }
                }
            }
        }
    }

    override fun onEventDispatcher(intent: AnswerQuickQuestionContract.Intent) {
        // Builds a dispatcher from the incoming intent and this view model, then calls it with the
        // intent's syntax scope.
        intent { AnswerQuickQuestionViewModelEventDispatcher(intent, this@AnswerQuickQuestionViewModel)(this) }
    }

    override fun startCompressor() {
        intent { this.startCompressor() }
    }

    fun setLocalFile(hasLocal: Boolean) = intent {
        this.setLocalFile(hasLocal)
    }

    /**
     * If isDownloading is not given, it is false.
     */
    fun setDownloadProgress(progress: Int, isDownloading: Boolean = false) = intent {
        this.setDownloadProgress(progress, isDownloading)
    }
}
