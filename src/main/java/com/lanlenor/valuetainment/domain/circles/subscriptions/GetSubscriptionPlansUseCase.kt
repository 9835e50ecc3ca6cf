/*
 * Looks up subscription plans for a single circle by wrapping its id in a one-element list for the
 * repository's list-based ruby circles query.
 */
package com.lanlenor.valuetainment.domain.circles.subscriptions

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.remote.RubyCirclesResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class GetSubscriptionPlansUseCase(private val repository: CirclesRepository) {

    suspend fun execute(id: String): OperationResult<RubyCirclesResponse> {
        return repository.getRubyCircles(listOf(id))
    }
    
}
