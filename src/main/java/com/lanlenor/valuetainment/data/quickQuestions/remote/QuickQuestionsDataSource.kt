/*
 * Defines quick-question operations as suspend functions, so they must be called from a coroutine.
 * Each returns an OperationResult around a typed reply instead of a raw HTTP response. The
 * attachment calls yield a MediaEntity, except the delete, which yields a JsonObject.
 */
package com.lanlenor.valuetainment.data.quickQuestions.remote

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

interface QuickQuestionsDataSource {

    suspend fun postQuickQuestion(askQuickQuestionRequest: AskQuickQuestionRequest?): OperationResult<AskQuickQuestionResponse>
    /**
     * Takes three separate nullable flags, whereas the service's getQuickQuestions takes one
     * status string and a completed flag.
     */
    suspend fun getQuickQuestions(
        pending: Boolean?, completed: Boolean?, expired: Boolean?
    ): OperationResult<QuickQuestionsResponse>

    /**
     * perPage and page are plain Ints, matching the per_page and page queries that the service
     * always sends.
     */
    suspend fun getQuickQuestionsForExperts(
        status: String?, perPage: Int, page: Int
    ): OperationResult<QuickQuestionsResponse>

    /**
     * The service's putQuickQuestionAnswer expects an AnswerQuickQuestionRequest rather than this
     * body type.
     */
    suspend fun putAnswerQuickQuestion(
        questionId: String?, answer: QuickQuestionAnswerBody?
    ): OperationResult<AnswerQuickQuestionResponse>

    suspend fun submitQuickQuestionFeedback(
        questionId: String?, questionFeedbackRequest: QuickQuestionFeedbackRequest?
    ): OperationResult<QuickQuestionFeedbackResponse>

    /**
     * role corresponds to the userRole path segment of the service's attachment GET.
     */
    suspend fun fetchQuickQuestionAttachment(
        questionId: String?, role: String?
    ): OperationResult<MediaEntity>

    suspend fun getAttachmentUrl(questionId: String?, media: MediaEntity?): OperationResult<MediaEntity>
    suspend fun deleteAttachmentUrl(questionId: String?): OperationResult<JsonObject>

}
