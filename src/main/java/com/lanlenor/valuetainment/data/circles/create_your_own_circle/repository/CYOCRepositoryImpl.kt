/*
 * Implements CYOCRepository by forwarding each call unchanged to the injected CYOCDataSource, with
 * no caching, mapping or error handling of its own, so callers receive whatever OperationResult
 * the data source builds.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.datasource.CYOCDataSource
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.SubscriptionPlanInfoResponse

class CYOCRepositoryImpl(
    private val remote: CYOCDataSource
) : CYOCRepository {

    override suspend fun createCircle(request: CreateCircleRequest): OperationResult<CreateCircleResponse> =
        remote.createCircle(request)

    override suspend fun editCircle(
        circleId: String,
        request: EditCircleRequest
    ): OperationResult<EditCircleResponse> =
        remote.editCircle(circleId, request)

    /**
     * The repository name subscriptionInfo maps onto the data source's subscriptionPlanInfo, and
     * circleId is passed through as given.
     */
    override suspend fun subscriptionInfo(circleId: String): OperationResult<SubscriptionPlanInfoResponse> =
        remote.subscriptionPlanInfo(circleId)

}
