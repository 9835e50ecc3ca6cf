/*
 * Subscribes to a circle by passing the request body, circle id and user type to the repository.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class SubscribeToCircleUseCase(private val repository: CirclesRepository) {

    /**
     * The success value is nullable, so a successful result may still carry no response.
     */
    suspend fun execute(
        body: SubscriptionRequestBody,
        id: String,
        userType: String,
    ): OperationResult<SubscriptionResponse?> = repository.subscribeToCircle(body, id, userType)
}
