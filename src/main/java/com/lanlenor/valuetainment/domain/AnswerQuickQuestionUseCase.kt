/*
 * Submits a quick-question answer by passing both arguments to the repository's
 * putAnswerQuickQuestion and returning its OperationResult unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.quickQuestions.model.AnswerQuickQuestionResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionAnswerBody
import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository

class AnswerQuickQuestionUseCase(
    private val quickQuestionsRepository: QuickQuestionsRepository
) {
    /**
     * A null questionId or answer is forwarded unchecked, so how null is handled is left to the
     * repository.
     */
    suspend fun execute(
        questionId: String?,
        answer: QuickQuestionAnswerBody?
    ): OperationResult<AnswerQuickQuestionResponse> {
        return quickQuestionsRepository.putAnswerQuickQuestion(questionId, answer)
    }
}
