/*
 * Wraps the list of user ids in a UserIdsRequest for CirclesRepository.getUserInformation. The
 * list is not checked, so an empty list or duplicate ids reach the repository as they are.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.CirclesGetUserInfoResponse
import com.lanlenor.valuetainment.data.circles.remote.UserIdsRequest
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository

class CircleMemberInfoUseCase (private val repository: CirclesRepository){

    suspend fun execute(ids:List<String>): OperationResult<CirclesGetUserInfoResponse> =
        repository.getUserInformation(UserIdsRequest(ids))
}
