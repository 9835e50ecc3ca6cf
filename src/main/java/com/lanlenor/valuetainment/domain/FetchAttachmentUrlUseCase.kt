/*
 * Asks the quick questions repository for an attachment URL for a question, passing an optional
 * MediaEntity that may be null, and returns the resulting MediaEntity wrapped in OperationResult.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository

class FetchAttachmentUrlUseCase(
    private val quickQuestionsRepository: QuickQuestionsRepository
) {
    suspend fun execute(
        questionId: String,
        media: MediaEntity?
    ): OperationResult<MediaEntity> {
        return quickQuestionsRepository.getAttachmentUrl(questionId = questionId, mediaEntity = media)
    }
}
