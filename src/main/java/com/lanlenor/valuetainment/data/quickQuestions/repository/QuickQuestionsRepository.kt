/*
 * Declares the suspend operations for quick questions: listing them by three state flags or, for
 * experts, by a status string with paging, then posting, answering and sending feedback on a
 * question, and getting, fetching or deleting its attachment media. Each call returns an
 * OperationResult wrapping a typed response. Every argument except the paging integers is
 * nullable, so callers may pass null through this contract.
 */
package com.lanlenor.valuetainment.data.quickQuestions.repository

import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.AnswerQuickQuestionResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionAnswerBody
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsResponse

interface QuickQuestionsRepository {
    suspend fun getQuickQuestions(
        pending: Boolean?,
        completed: Boolean?,
        expired: Boolean?
    ): OperationResult<QuickQuestionsResponse>

    suspend fun postQuickQuestion(askQuickQuestionRequest: AskQuickQuestionRequest?): OperationResult<AskQuickQuestionResponse>

    /**
     * Here the paging values are required non-null Ints, while the status filter may be null.
     */
    suspend fun getQuickQuestionsForExperts(
        status: String?,
        perPage: Int,
        page: Int
    ): OperationResult<QuickQuestionsResponse>

    suspend fun putAnswerQuickQuestion(
        questionId: String?,
        answer: QuickQuestionAnswerBody?
    ): OperationResult<AnswerQuickQuestionResponse>

    suspend fun getAttachmentUrl(questionId: String?, mediaEntity: MediaEntity?): OperationResult<MediaEntity>

    /**
     * The result is a raw JsonObject rather than a model class, so callers read its fields by key.
     */
    suspend fun deleteAttachmentUrl(questionId: String?): OperationResult<JsonObject>

    suspend fun fetchQuickQuestionAttachment(
        questionId: String?,
        role: String?
    ): OperationResult<MediaEntity>

    suspend fun submitQuickQuestionFeedback(
        questionId: String?,
        questionFeedbackRequest: QuickQuestionFeedbackRequest?
    ): OperationResult<QuickQuestionFeedbackResponse>
}
