/*
 * Forwards a circle id to CirclesRepository.cancelWaitList and returns the raw OkHttp ResponseBody
 * result, leaving the reading and closing of the body to the caller.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

import okhttp3.ResponseBody

class CancelWaitListUseCase(private val repository: CirclesRepository) {

    suspend fun execute(circleId: String)
    : OperationResult<out ResponseBody> = repository.cancelWaitList(circleId)
}
