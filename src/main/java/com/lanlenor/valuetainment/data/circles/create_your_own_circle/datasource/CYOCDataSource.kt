/*
 * Turns the three calls of CYOCRubyService (create a circle, edit a circle, fetch subscription
 * plan info) into OperationResult values, so callers never get an exception or a raw response.
 * Each method runs its service call on Dispatchers.IO. It returns Success with the body when the
 * response is successful and has a body, and otherwise returns Error with the error body. Any
 * exception thrown inside becomes an Error with a fixed network message. The methods share only
 * the injected service and can be called in any order.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.datasource

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.CreateCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleRequest
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.EditCircleResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.model.SubscriptionPlanInfoResponse
import com.lanlenor.valuetainment.data.circles.create_your_own_circle.service.CYOCRubyService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CYOCDataSource constructor(
    private val service: CYOCRubyService
) {

    suspend fun createCircle(
        request: CreateCircleRequest
    ): OperationResult<CreateCircleResponse> {
        return runCatching {
            withContext(Dispatchers.IO) {
                val response = service.createCircle(request)
                // Both checks are needed, so a successful status that arrives with no body is
                // still reported as Error.
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else
                    OperationResult.Error(response.errorBody())
            }
        }.getOrElse {
            // Reached when the call or the block throws, for example on a connection failure. The
            // exception is dropped, and only this fixed text reaches the caller.
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }
    }

    suspend fun editCircle(
        circleId: String,
        request: EditCircleRequest
    ): OperationResult<EditCircleResponse> {
        return runCatching {
            withContext(Dispatchers.IO) {
                // circleId goes to the service along with the request. The result is mapped the
                // same way as in createCircle.
                val response = service.editCircle(circleId, request)
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else
                    OperationResult.Error(response.errorBody())
            }
        }.getOrElse {
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }
    }

    suspend fun subscriptionPlanInfo(
        circleId: String
    ): OperationResult<SubscriptionPlanInfoResponse> {
        return runCatching {
            withContext(Dispatchers.IO) {
                val response = service.subscriptionPlanInfo()
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else
                    OperationResult.Error(response.errorBody())
            }
        }.getOrElse {
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }
    }
}
