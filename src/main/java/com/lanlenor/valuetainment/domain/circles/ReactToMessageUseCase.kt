/*
 * Sends a reaction to one message in a circle through the repository and returns the typed
 * response wrapped in OperationResult.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageRequest
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class ReactToMessageUseCase(private val repository: CirclesRepository) {
    /**
     * The ids and reaction body go to the repository unchanged and unchecked.
     */
    suspend fun execute(
        circleId: String,
        messageId: String,
        reaction: CirclesReactToMessageRequest
    ): OperationResult<CirclesReactToMessageResponse> =
        repository.reactToMessage(circleId, messageId, reaction)
}
