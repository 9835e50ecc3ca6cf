/*
 * Wraps the quick-question repository for the asking side. One method lists the user's questions
 * and the other submits a new one, and both return the repository's OperationResult unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsResponse
import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository

class QuickQuestionsUseCase(private val quickQuestionsRepository: QuickQuestionsRepository) {

    /**
     * Each flag is handed to the repository as is, including null; how combinations of the three
     * filter the list is decided there.
     */
    suspend fun executeQuickQuestionsList(
        pending: Boolean?,
        completed: Boolean?,
        expired: Boolean?
    ): OperationResult<QuickQuestionsResponse> =
        quickQuestionsRepository.getQuickQuestions(pending, completed, expired)

    /**
     * The request object is sent without any change or check.
     */
    suspend fun execute(askQuickQuestionRequest: AskQuickQuestionRequest):
            OperationResult<AskQuickQuestionResponse> =
        quickQuestionsRepository.postQuickQuestion(askQuickQuestionRequest)
}
