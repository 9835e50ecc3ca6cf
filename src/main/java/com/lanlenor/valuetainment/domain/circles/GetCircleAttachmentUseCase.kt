/*
 * Fetches a single circle attachment by id through CirclesRepository.getAttachment. The result
 * uses the CreateAttachmentResponse model rather than a type made for fetching.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CreateAttachmentResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class GetCircleAttachmentUseCase(private val repository: CirclesRepository) {

    suspend fun execute(attachmentId: String)
    : OperationResult<CreateAttachmentResponse> =
        repository.getAttachment(attachmentId)
}
