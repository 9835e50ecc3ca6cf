/*
 * Creates a new circle: execute forwards the create request to the repository and returns its
 * OperationResult untouched. Nothing here fills in or checks the request, so it must already be
 * complete when passed in.
 */
package com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository.CYOCRepository

class CreateYourOwnCircleUseCase(private val repository: CYOCRepository) {

    suspend fun execute(request: CreateCircleRequest): OperationResult<CreateCircleResponse> {
        return repository.createCircle(request)
    }
    
}
