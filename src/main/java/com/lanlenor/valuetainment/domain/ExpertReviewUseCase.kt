/*
 * Fetches paged review lists through the experts repository, either for a named expert or, with no
 * id, for the expert side. Page and page size default to null and are passed on unchanged, so
 * omitting them leaves paging to the repository.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse
import com.lanlenor.valuetainment.data.dashboard.experts.repository.ExpertsRepository

class ExpertReviewUseCase(
    private val expertsRepository: ExpertsRepository
) {
    suspend fun getExpertReviewList(
        expertId: String,
        page: Int? = null,
        perPage: Int? = null
    ): OperationResult<ExpertReviewResponse> {
        return expertsRepository.getExpertReviewList(expertId, page, perPage)
    }

    suspend fun getExpertReviewListForExpert(
        page: Int? = null,
        perPage: Int? = null
    ): OperationResult<ExpertReviewResponse> {
        return expertsRepository.getExpertReviewListForExpert(page, perPage)
    }
}
