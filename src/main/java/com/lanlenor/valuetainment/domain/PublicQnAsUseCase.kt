/*
 * Requests one page of public Q&As from the repository and returns its OperationResult unchanged.
 * A null expertId is forwarded as it is, and page and perPage are not range-checked here.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnAsResponse
import com.lanlenor.valuetainment.data.publicqna.repository.PublicQnAsRepository

class PublicQnAsUseCase(
    private val publicQnARepository: PublicQnAsRepository
) {
    suspend fun execute(
        expertId: String?,
        page: Int,
        perPage: Int
    ): OperationResult<PublicQnAsResponse> {
        return publicQnARepository.getPublicQnAs(
            expertId,
            page, perPage
        )
    }
}
