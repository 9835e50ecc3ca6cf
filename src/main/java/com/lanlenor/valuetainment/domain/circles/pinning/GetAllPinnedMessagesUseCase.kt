/*
 * Loads a circle's pinned messages, passing the active flag straight through to the repository.
 * The result's payload type is nullable, so callers must allow for a null payload.
 */
package com.lanlenor.valuetainment.domain.circles.pinning

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesGetAllPinnedMessagesResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class GetAllPinnedMessagesUseCase(private val repository: CirclesRepository) {

    suspend fun execute(circleId: String, active: Boolean): OperationResult<CirclesGetAllPinnedMessagesResponse?> {
        return repository.getAllPinnedMessages(circleId, active)
    }

}
