/*
 * Deletes the attachment of one quick question, found by its ID, through the quick-questions
 * repository. The repository's result is returned unchanged.
 */
package com.lanlenor.valuetainment.domain

import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository

class DeleteQuickQuestionAttachmentUseCase(
    private val quickQuestionsRepository: QuickQuestionsRepository
) {
  suspend fun execute(
      questionId: String
  ): OperationResult<JsonObject> {
    return quickQuestionsRepository.deleteAttachmentUrl(questionId)
  }
}
