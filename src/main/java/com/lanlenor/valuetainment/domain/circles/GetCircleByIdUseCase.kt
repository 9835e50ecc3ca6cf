/*
 * Fetches circle group details through CirclesRepository.getCirclesById. The single ids string is
 * passed to the repository as given, without being split or validated.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CirclesGroupDetailsResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class GetCircleByIdUseCase(private val repository: CirclesRepository) {

    suspend fun execute(ids: String): OperationResult<CirclesGroupDetailsResponse> =
        repository.getCirclesById(ids)
}
