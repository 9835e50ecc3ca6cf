/*
 * Fetches a quick question's attachment for the given role, forwarding the question id and role to
 * the repository and returning its MediaEntity result unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository

class FetchQuickQuestionAttachmentUseCase(
    private val quickQuestionsRepository: QuickQuestionsRepository
) {
    suspend fun execute(questionId: String, role: String): OperationResult<MediaEntity> {
        return quickQuestionsRepository.fetchQuickQuestionAttachment(questionId, role)
    }
}
