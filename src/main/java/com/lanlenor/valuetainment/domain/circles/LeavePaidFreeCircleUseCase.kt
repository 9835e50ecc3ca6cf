/*
 * Leaves a circle by asking the repository to cancel the subscription for the given user type and
 * circle id.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import okhttp3.ResponseBody

class LeavePaidFreeCircleUseCase(private val repository: CirclesRepository) {

    /**
     * Callers get the raw OkHttp body back, unparsed.
     */
    suspend fun execute(
        userType: String,
        circleId: String,
    ): OperationResult<ResponseBody> = repository.cancelSubscription(userType, circleId)
}
