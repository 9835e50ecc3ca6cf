/*
 * Unpins a message in a circle by forwarding the circle id and message id to the repository and
 * returning its OperationResult unchanged.
 */
package com.lanlenor.valuetainment.domain.circles.pinning

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesUnpinMessageResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class UnpinMessageUseCase(val repository: CirclesRepository) {

    suspend fun execute(circleId: String, messageId: String): OperationResult<CirclesUnpinMessageResponse> {
        return repository.unpinMessage(circleId, messageId)
    }
}
