/*
 * Submits feedback on a quick question. The question id and request body go unchanged to the quick
 * questions repository, and its OperationResult is returned as it is.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackResponse
import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository

class QuickQuestionFeedbackUseCase(
    private val quickQuestionsRepository: QuickQuestionsRepository
) {
    /**
     * No validation happens here, so an empty questionId or an incomplete request reaches the
     * repository untouched.
     */
    suspend fun execute(
        questionId: String,
        quickQuestionFeedbackRequest: QuickQuestionFeedbackRequest
    ): OperationResult<QuickQuestionFeedbackResponse> {
        return quickQuestionsRepository.submitQuickQuestionFeedback(
            questionId,
            quickQuestionFeedbackRequest
        )
    }
}
