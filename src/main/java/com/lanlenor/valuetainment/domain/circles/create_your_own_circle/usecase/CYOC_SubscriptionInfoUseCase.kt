/*
 * Fetches subscription plan information for one circle by forwarding the circle id to the
 * repository and returning its OperationResult unchanged; execute suspends, so it must run inside
 * a coroutine.
 */
package com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.SubscriptionPlanInfoResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository.CYOCRepository

class CYOC_SubscriptionInfoUseCase(private val repository: CYOCRepository) {

    suspend fun execute(circleId: String): OperationResult<SubscriptionPlanInfoResponse> {
        return repository.subscriptionInfo(circleId)
    }
    
}
