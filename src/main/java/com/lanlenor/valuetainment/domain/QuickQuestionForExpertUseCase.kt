/*
 * Fetches a page of quick questions for experts, filtered by status, by unpacking the pagination
 * object into the repository's arguments.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertsPagination
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsResponse
import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository

class QuickQuestionForExpertUseCase(
    private val quickQuestionsRepository: QuickQuestionsRepository
) {

    /**
     * Both per_page and page must be set, because the !! operators throw a NullPointerException
     * before any request is made; per-page is passed before page.
     */
    suspend fun execute(
        status: String?,
        pagination: ExpertsPagination
    ): OperationResult<QuickQuestionsResponse> =
        quickQuestionsRepository.getQuickQuestionsForExperts(
            status,
            pagination.per_page!!,
            pagination.page!!
        )
}
