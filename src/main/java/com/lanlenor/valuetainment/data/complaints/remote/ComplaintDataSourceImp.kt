/*
 * Sends a complaint through the Retrofit service, using the authorization value fixed at
 * construction, and turns every outcome into an OperationResult.
 */
package com.lanlenor.valuetainment.data.complaints.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.complaints.model.ComplaintRequest
import com.lanlenor.valuetainment.data.complaints.model.ComplaintResponse
import kotlin.coroutines.cancellation.CancellationException

class ComplaintDataSourceImp(private val serviceComplaint: ServiceComplaint, private val auth: String) :
    ComplaintDataSource {

    override suspend fun postComplaint(complaintBody: ComplaintRequest): OperationResult<ComplaintResponse> {

        return try {

            val response = serviceComplaint.postComplaint(auth, complaintBody)
            // Success needs both a 2xx status and a parsed body; a 2xx with an empty body falls to
            // Error, where Retrofit's errorBody() is null.
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (cancellation: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into an
            // Error result.
            throw cancellation
        } catch (throwable: Throwable) {
            // Any other failure, such as a network or parsing exception, becomes an Error with no
            // payload.
            return OperationResult.Error()
        }
    }

}
