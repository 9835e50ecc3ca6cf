/*
 * Fetches a page of circles through CirclesRepository.getMyCircles, which takes no user id.
 * Callers must pass both page and perPage, since neither has a default.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.GetMyCirclesResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class GetMyCirclesUseCase(private val repository: CirclesRepository) {

    suspend fun execute(page : Int, perPage : Int): OperationResult<GetMyCirclesResponse> =
        repository.getMyCircles(page, perPage)
}
