/*
 * Fetches the current user's wait list of circles by handing the call straight to the repository,
 * with no caching, mapping or error handling added here.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.remote.AvailableCirclesResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class GetMyWaitListUseCase(private val repository: CirclesRepository) {
    suspend fun execute(): OperationResult<AvailableCirclesResponse> = repository.getMyWaitList()
}
