/*
 * Implements QuickQuestionsRepository by forwarding every call to the injected
 * QuickQuestionsDataSource, with its arguments unchanged and in the same order. The source's
 * OperationResult comes back as is, so callers see exactly the success or failure the source
 * reports. The only state held is the data source reference, and no argument, null included, is
 * checked or altered on the way through.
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
import com.lanlenor.valuetainment.data.quickQuestions.remote.QuickQuestionsDataSource

/**
 * The data source is a public val, so other code can also reach it directly through this instance.
 */
class QuickQuestionsRepositoryImp(val quickQuestionsDataSource: QuickQuestionsDataSource) :
    QuickQuestionsRepository {
    override suspend fun getQuickQuestions(
        pending: Boolean?,
        completed: Boolean?,
        expired: Boolean?
    ): OperationResult<QuickQuestionsResponse> {
        // The three flags go through as given, so a null flag reaches the data source untouched.
        return quickQuestionsDataSource.getQuickQuestions(pending, completed, expired)
    }

    override suspend fun postQuickQuestion(askQuickQuestionRequest: AskQuickQuestionRequest?): OperationResult<AskQuickQuestionResponse> {
        return quickQuestionsDataSource.postQuickQuestion(askQuickQuestionRequest)
    }

    override suspend fun getQuickQuestionsForExperts(
        status: String?,
        perPage: Int,
        page: Int
    ): OperationResult<QuickQuestionsResponse> {
        // page and perPage are passed along without range checks, so any limits on them are
        // applied by the data source.
        return quickQuestionsDataSource.getQuickQuestionsForExperts(
            status,
            perPage,
            page
        )
    }

    override suspend fun putAnswerQuickQuestion(
        questionId: String?,
        answer: QuickQuestionAnswerBody?
    ): OperationResult<AnswerQuickQuestionResponse> {
        // Neither questionId nor the answer body is checked for null here; the data source
        // receives them as given.
        return quickQuestionsDataSource.putAnswerQuickQuestion(
            questionId,
            answer
        )
    }

    override suspend fun getAttachmentUrl(
        questionId: String?,
        mediaEntity: MediaEntity?
    ): OperationResult<MediaEntity> {
        // The MediaEntity argument is forwarded alongside questionId, and the returned MediaEntity
        // is whatever the data source produces.
        return quickQuestionsDataSource.getAttachmentUrl(questionId, mediaEntity)
    }

    override suspend fun deleteAttachmentUrl(questionId: String?): OperationResult<JsonObject> {
        // The JsonObject result is passed up untyped, with no mapping to a model.
        return quickQuestionsDataSource.deleteAttachmentUrl(questionId)
    }

    override suspend fun fetchQuickQuestionAttachment(
        questionId: String?,
        role: String?
    ): OperationResult<MediaEntity> {
        // role is forwarded with questionId and is not interpreted at this layer.
        return quickQuestionsDataSource.fetchQuickQuestionAttachment(questionId, role)
    }

    override suspend fun submitQuickQuestionFeedback(
        questionId: String?,
        questionFeedbackRequest: QuickQuestionFeedbackRequest?
    ): OperationResult<QuickQuestionFeedbackResponse> {
        // The feedback request reaches the data source unchanged, and so does its typed response.
        return quickQuestionsDataSource.submitQuickQuestionFeedback(questionId, questionFeedbackRequest)
    }
}
