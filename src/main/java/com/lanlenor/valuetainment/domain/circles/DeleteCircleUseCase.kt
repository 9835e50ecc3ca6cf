/*
 * Forwards the user type and circle id to CirclesRepository.deleteCircle and returns the raw
 * ResponseBody result. Because repo is a public val, callers can also reach the repository
 * directly.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

import okhttp3.ResponseBody

class DeleteCircleUseCase( val repo : CirclesRepository) {

    suspend fun execute(userType: String, circleId: String): OperationResult<out ResponseBody> =
        repo.deleteCircle(userType, circleId)
}
