/*
 * Fetches a page of available circles through one of two separate repository calls. Both take page
 * and perPage, which are passed through unchecked and have no defaults.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.remote.AvailableCirclesResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class GetAvailableCirclesUseCase(private val repository: CirclesRepository) {

    suspend fun execute(page : Int, perPage : Int): OperationResult<AvailableCirclesResponse> =
        repository.getAvailableCircles(page, perPage)

    /**
     * Uses getAvailableCirclesForLogOut in place of getAvailableCircles, with the same paging
     * arguments.
     */
    suspend fun executeForLoggedOut(page : Int, perPage : Int): OperationResult<AvailableCirclesResponse> =
        repository.getAvailableCirclesForLogOut(page, perPage)
}
