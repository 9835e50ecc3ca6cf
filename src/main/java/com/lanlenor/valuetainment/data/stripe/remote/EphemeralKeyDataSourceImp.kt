/*
 * Fetches an ephemeral key by passing the stored auth value to the service. Success, HTTP errors
 * and exceptions are each mapped into an OperationResult.
 */
package com.lanlenor.valuetainment.data.stripe.remote

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.stripe.model.EphemeralKeyResponse

class EphemeralKeyDataSourceImp(
    private val serviceEphemeralKey: ServiceEphemeralKey,
    val auth: String
) : EphemeralKeyDataSource {

    override suspend fun getEphemeralKey(): OperationResult<EphemeralKeyResponse> {
        return try {
            val response = serviceEphemeralKey.getEphemeralKey(auth)
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body()!!)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            // An exception from the call yields an Error with no body or message.
            OperationResult.Error()
        }
    }

}
