/*
 * Edits an existing circle: execute hands the circle id and edit request to the repository
 * unchanged and returns its OperationResult as is, with no validation or mapping of its own.
 */
package com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository.CYOCRepository

class CYOC_EditCircleUseCase(private val repository: CYOCRepository) {

    suspend fun execute(circleId: String, request: EditCircleRequest): OperationResult<EditCircleResponse> {
        return repository.editCircle(circleId, request)
    }
}
