/*
 * Pins a message in a circle: the circle id, message id and pin request go to the repository in
 * that order. Its OperationResult is returned unchanged, and its payload type is nullable.
 */
package com.lanlenor.valuetainment.domain.circles.pinning

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesPinMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.PinMessageRequest
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class PinMessageUseCase(private val repository: CirclesRepository) {

    suspend fun execute(circleId: String, messageId: String, request: PinMessageRequest): OperationResult<CirclesPinMessageResponse?> {
        return repository.pinMessage(circleId, messageId, request)
    }

}
