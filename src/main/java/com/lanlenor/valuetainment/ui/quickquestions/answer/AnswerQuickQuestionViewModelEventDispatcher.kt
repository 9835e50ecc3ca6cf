/*
 * Maps each answer-screen intent to Orbit state reductions, side effects or view model calls. An
 * instance wraps one intent and the view model. When invoked with the container's SimpleSyntax, it
 * reads the current UiState to decide what to do. Answer edits set model.hasDraft and pick a
 * reducer by answer type, and attachment actions close the menu before posting a gallery or
 * recording effect. Draft and submit send a QuickQuestionAnswerBody only when the state allows it,
 * and yes/no send helpfulness feedback.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestion
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionAnswerBody
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract.SideEffect
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract.UiState

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Implementing the suspend function type lets an instance be passed wherever a suspend
 * (SimpleSyntax<UiState, SideEffect>) -> Unit block is expected.
 */
class AnswerQuickQuestionViewModelEventDispatcher(
    private val intent: AnswerQuickQuestionContract.Intent,
    private val model: AnswerQuickQuestionViewModel
) : suspend (SimpleSyntax<UiState, SideEffect>) -> Unit {
    override suspend fun invoke(syntax: (SimpleSyntax<UiState, SideEffect>)) {
        when (intent) {
            is AnswerQuickQuestionContract.Intent.UpdateAnswer -> {
                // Whitespace-only text counts as empty: "  " trims to "" so hasDraft is false,
                // while " a " gives true; the flag is written to the view model before either
                // reducer runs.
                val hasDraft = intent.text.trim().isNotEmpty()
                model.hasDraft = hasDraft
                // A "text" question can be sent once it has text; any other type, or no loaded
                // question, only drafts text (its send waits for the attachment).
                if (syntax.state.quickQuestion?.answer_type == "text")
                    syntax.reduce(UpdateAnswerReducer(intent, hasDraft))
                else syntax.reduce(UpdateAnswerTextReducer(intent, hasDraft))
            }
            AnswerQuickQuestionContract.Intent.AttachFile -> syntax.reduce(
                AttachFileReducer
            )
            AnswerQuickQuestionContract.Intent.Back -> syntax.postSideEffect(SideEffect.Back)
            // The menu is closed in state before the gallery effect is posted, so the reduction is
            // applied first.
            AnswerQuickQuestionContract.Intent.ChooseAttachment -> {
                syntax.reduce(CloseAttachmentMenuReducer)
                syntax.postSideEffect(SideEffect.OpenGallery)
            }
            // Saves the answer as a draft (second argument true) exactly as typed, untrimmed; when
            // isEnabledDraft is false the intent does nothing.
            AnswerQuickQuestionContract.Intent.Draft -> {
                if (syntax.state.isEnabledDraft) {
                    val body = QuickQuestionAnswerBody(syntax.state.answer, true)
                    model.answerQuickQuestion(syntax.state.quickQuestion?.id.toString(), body)
                }
            }
            // Sends the final answer (flag false) with surrounding spaces trimmed, e.g. " yes "
            // becomes "yes"; nothing happens unless isEnabledSend is true.
            AnswerQuickQuestionContract.Intent.Submit -> {
                if (syntax.state.isEnabledSend) {
                    val body = QuickQuestionAnswerBody(syntax.state.answer.trim(), false)
                    model.answerQuickQuestion(syntax.state.quickQuestion?.id.toString(), body)
                }
            }
            AnswerQuickQuestionContract.Intent.CloseAttachment -> syntax.reduce(
                CloseAttachmentMenuReducer
            )
            // Same order as ChooseAttachment: close the menu in state, then post the recording
            // effect.
            AnswerQuickQuestionContract.Intent.RecordAttachment -> {
                syntax.reduce(CloseAttachmentMenuReducer)
                syntax.postSideEffect(SideEffect.RecordVideo)
            }
            AnswerQuickQuestionContract.Intent.OpenFile -> {
                // Without a stored path the file is opened directly, otherwise it is downloaded first
                if (syntax.state.mediaEntity?.path == null) {
                    syntax.postSideEffect(SideEffect.OpenFile)
                } else {
                    syntax.postSideEffect(SideEffect.DownloadFile(syntax.state.mediaEntity))
                }
            }
            // RemoveFile, CancelDownload and DownloadFile only post effects and leave UiState
            // unchanged here; DownloadFile passes mediaEntity as is, without the path check
            // OpenFile makes.
            AnswerQuickQuestionContract.Intent.RemoveFile -> syntax.postSideEffect(
                SideEffect.RemoveFile
            )
            AnswerQuickQuestionContract.Intent.CancelDownload -> syntax.postSideEffect(
                SideEffect.CancelDownload
            )
            AnswerQuickQuestionContract.Intent.DownloadFile -> syntax.postSideEffect(
                SideEffect.DownloadFile(syntax.state.mediaEntity)
            )
            // Yes and No differ only in wasHelpful; QuickQuestion is built with that one named
            // argument, so its other parameters take their defaults.
            AnswerQuickQuestionContract.Intent.Yes -> {
                val request = QuickQuestionFeedbackRequest(
                    QuickQuestion(wasHelpful = true)
                )
                model.submitFeedback(request)
            }
            AnswerQuickQuestionContract.Intent.No -> {
                val request = QuickQuestionFeedbackRequest(
                    QuickQuestion(wasHelpful = false)
                )
                model.submitFeedback(request)
            }
            AnswerQuickQuestionContract.Intent.Submit -> {
                if (syntax.state.isEnabledSend) {
                    val body = QuickQuestionAnswerBody(syntax.state.answer, false)
                    model.answerQuickQuestion(syntax.state.quickQuestion?.id.toString(), body)
                }
            }
        }
    }
}
