/*
 * Asks the public Q&A repository to raise the view count for one message id and returns its
 * OperationResult; each call sends one request, so two calls send two.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.repository.PublicQnAsRepository

class IncreasePublicQnAViewCountUseCase(
    private val publicQnARepository : PublicQnAsRepository
){
    suspend fun execute(messageId: String): OperationResult<IncreasePublicQnAViewCountResponse> {
        return publicQnARepository.increaseViewCount(messageId)
    }
}
