/*
 * Dismisses a pinned message in a circle by passing the circle id, then the message id, to the
 * repository and returning its OperationResult unchanged.
 */
package com.lanlenor.valuetainment.domain.circles.pinning

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesDismissPinnedMessageResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class DismissPinnedMessageUseCase(val repository: CirclesRepository) {

    suspend fun execute(circleId: String, messageId: String): OperationResult<CirclesDismissPinnedMessageResponse> {
        return repository.dismissPinnedMessage(circleId, messageId)
    }
}
