/*
 * Forwards a circle id to the repository's joinWaitList call, so joining here means entering that
 * circle's wait list.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class JoinCircleUseCase(private val repository: CirclesRepository) {

    suspend fun execute(circleId: String): OperationResult<Unit> = repository.joinWaitList(circleId)
}
