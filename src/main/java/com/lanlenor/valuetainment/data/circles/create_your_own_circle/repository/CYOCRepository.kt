/*
 * Declares the create-your-own-circle data operations as suspend functions, each wrapping its
 * response in an OperationResult so callers branch on success or error; CYOCRepositoryImpl below
 * fulfils it by delegating to CYOCDataSource.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.SubscriptionPlanInfoResponse

interface CYOCRepository {

    suspend fun createCircle(request: CreateCircleRequest): OperationResult<CreateCircleResponse>

    /**
     * circleId selects which existing circle the EditCircleRequest changes.
     */
    suspend fun editCircle(circleId: String, request: EditCircleRequest): OperationResult<EditCircleResponse>

    suspend fun subscriptionInfo(circleId: String): OperationResult<SubscriptionPlanInfoResponse>
}
