/*
 * Passes the id straight to PublicQnAsRepository.increaseAnnouncementCount and returns its
 * OperationResult unchanged, adding no checks or logic of its own.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.repository.PublicQnAsRepository

class UpdateAnnouncementViewCountUseCase(private val repository: PublicQnAsRepository) {
    suspend fun execute(attachmentId : String) : OperationResult<IncreasePublicQnAViewCountResponse> =
        repository.increaseAnnouncementCount(attachmentId)
}
