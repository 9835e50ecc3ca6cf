/*
 * Loads circles for a given chat service id through CirclesRepository.getExpertCircles. It returns
 * the same GetMyCirclesResponse model that GetMyCirclesUseCase also returns.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.GetMyCirclesResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class GetExpertCirclesUseCase(private val repository: CirclesRepository) {

    suspend fun execute(chatServiceId: String): OperationResult<GetMyCirclesResponse> =
        repository.getExpertCircles(chatServiceId)
}
